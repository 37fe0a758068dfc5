/*
 * Shows the preferences from R.xml.setting and opens the system notification-listener settings
 * when the "permission" preference is tapped. onCreate loads the preferences before any view
 * exists. onActivityCreated then sets the title and up button and wires that click, which works
 * only because findPreference can see the loaded preferences. onCreateView paints the base view
 * white.
 */
package cs.apps.notiificationlogs.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cs.apps.notiificationlogs.R;
import cs.apps.notiificationlogs.interfaces.KeyInteface;
import cs.apps.notiificationlogs.ui.activity.MainFragmentActivity;

import java.util.Objects;

public class SettingFragment extends PreferenceFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        addPreferencesFromResource ( R.xml.setting );
        // Needed for onPrepareOptionsMenu to run, and that method hides all three actions here.
        setHasOptionsMenu ( true );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = super.onCreateView ( inflater, container, savedInstanceState );
        // Throws NullPointerException if the base onCreateView returns no view, instead of failing
        // later.
        Objects.requireNonNull ( view ).setBackgroundColor (
            getResources ().getColor ( R.color.white ) );
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.actionSettings).setVisible(false);
        menu.findItem(R.id.actionInstalledApp).setVisible(false);
        menu.findItem(R.id.actionClearAll).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onStart() {
        // Reports SETTING_FRAGMENT to the host on each start; the cast needs the host to be a
        // MainFragmentActivity.
        super.onStart ();
        ((MainFragmentActivity) getActivity ()).setCurrentTopFragment
            ( KeyInteface.SETTING_FRAGMENT );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated ( savedInstanceState );
        setupActionBar ();
        initControls ();
    }

    private void initControls() {
        // findPreference returns null if setting.xml has no preference keyed "permission", and
        // this line would then throw; returning true reports the click as handled.
        findPreference ( "permission" ).setOnPreferenceClickListener ( preference -> {
            startActivity ( new Intent (
                Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS ) );
            return true;
        } );
    }

    public void setupActionBar() {
        getActivity ().setTitle
            ( R.string.setting );
        ((MainFragmentActivity) getActivity ()).showUpButton ();
    }
}
