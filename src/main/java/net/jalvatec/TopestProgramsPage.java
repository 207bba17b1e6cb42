/*
 * Screen that adds a top-programs container fragment, marks its menu item selected, and passes a
 * category query string to the inherited loadWebview.
 */
package net.jalvatec;

import android.os.Bundle;

import net.jalvatec.fragments.TopestProgramsContainerFragment;

public class TopestProgramsPage extends TwActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Added only on first creation; after recreation the fragment manager restores it, so no
        // duplicate is stacked.
        if (savedInstanceState == null) {
            TopestProgramsContainerFragment tppcf = new TopestProgramsContainerFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, tppcf).commitAllowingStateLoss();
        }

        selectedMenu = R.id.action_topest_programs;

        loadWebview("?_escaped_fragment_=/category/110/&webview_mobileapp=true");
    }
}
