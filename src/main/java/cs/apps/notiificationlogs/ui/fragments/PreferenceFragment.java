/*
 * Abstract base for settings screens that leaves onCreatePreferences empty, so subclasses need not
 * override it.
 */
package cs.apps.notiificationlogs.ui.fragments;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Base of the settings screens: subclasses add their preferences in onCreate.
 */
public abstract class PreferenceFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }
}
