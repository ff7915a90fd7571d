/*
 * Dashboard activity base whose subclasses must also handle list item clicks.
 */
package com.mivorio.dev666270.app669453;

import android.widget.AdapterView;

public abstract class ActionBarListDashboardActivity extends DashboardActivity implements AdapterView.OnItemClickListener {
}
