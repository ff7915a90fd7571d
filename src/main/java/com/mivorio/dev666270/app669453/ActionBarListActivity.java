/*
 * Abstract activity base whose subclasses must handle list item clicks.
 */
package com.mivorio.dev666270.app669453;

import android.widget.AdapterView;

public abstract class ActionBarListActivity extends MivorioActivity implements AdapterView.OnItemClickListener {
}
