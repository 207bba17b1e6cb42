/*
 * Shows the favorites screen: it loads a web page, reveals a container holding an inflated toggle
 * checkbox, adds a favorites container fragment, and ties the checkbox to the FavoritesInFirstPage
 * preference. The value read in onCreate is kept so that onDestroy can compare it with the stored
 * value and ask the main activity to refresh when they differ.
 */
package net.jalvatec;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import net.jalvatec.components.CheckBox;
import net.jalvatec.fragments.FavoritesContainerFragment;

public class FavoritesPage extends TwActivity implements CompoundButton.OnCheckedChangeListener {

    private SharedPreferences settings;
    /**
     * Preference value at creation time, which onDestroy compares against to detect a change.
     */
    private boolean initFavoritesInFirstPage;

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // Only user-driven changes are saved, because programmatic setChecked calls do not count
        // as pressed.
        if (buttonView.isPressed()) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("FavoritesInFirstPage",isChecked);
            editor.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadWebview(UtilsSharedPrefs.getRoutedWebserver().replace( "op","") + "?_escaped_fragment_=/&webview_mobileapp=true");
        
        findViewById(R.id.LiteContainer).setVisibility(View.VISIBLE);

        LinearLayout lite = (LinearLayout) findViewById(R.id.LiteContainer);
        lite.addView(View.inflate(this, R.layout.tabless_toggle, null));
        
        // On recreation the fragment manager restores the existing fragment, so adding only on
        // first creation avoids a second copy.
        if (savedInstanceState == null) {
            FavoritesContainerFragment fragment = new FavoritesContainerFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
        settings = TwSingleton.getInstance(getApplicationContext()).getSetting();
        initFavoritesInFirstPage = settings.getBoolean("FavoritesInFirstPage", false);
        // The box is checked before the listener is attached, so restoring the saved state fires
        // no callback.
        if (initFavoritesInFirstPage) {
            ((CheckBox) findViewById(R.id.tabless_toggle)).setChecked(true);
        }
        
        ((CheckBox) findViewById(R.id.tabless_toggle)).setOnCheckedChangeListener(this);
        selectedMenu = -1;
    }

    @Override
    protected void onDestroy() {
        try {
            // Rebuild the main page if the favorites-on-first-page option changed
            if (TW.settings.getBoolean("FavoritesInFirstPage", false) != initFavoritesInFirstPage) {
                TwSingleton.getInstance(getApplicationContext()).getMainActivity().refresh();
            }
            
        } catch (NullPointerException e) {
        }
        super.onDestroy();
    }

}
