/*
 * Preference fragment type that adds nothing to the support library base.
 */
package com.mivorio.dev666270.app669453;

import android.support.v7.preference.PreferenceFragmentCompat;

public abstract class MivorioPreferencesFragment extends PreferenceFragmentCompat {
}
