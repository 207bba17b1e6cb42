/*
 * Screen that inflates the trend layout into the inherited main container, passes a query string
 * to loadWebview, and places a TrendsFragment in trend_container; selectedMenu -1 marks no menu
 * item.
 */
package net.jalvatec;

import android.os.Bundle;
import android.view.ViewGroup;

import net.jalvatec.fragments.TrendsFragment;

public class TrendsPage extends TwActivity {

    public static final String ARG_TREND_ID = "trend_id";
    public static final String ARG_TREND_DESC = "trend_desc";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getLayoutInflater().inflate(R.layout.trend_page, (ViewGroup) findViewById(R.id.main_container), true);
        loadWebview("?_escaped_fragment_=/&webview_mobileapp=true");

        retrieveData();

        selectedMenu = -1;
    }

    /**
     * Uses replace, so each call swaps in a fresh TrendsFragment instead of stacking another.
     */
    public void retrieveData() {
        TrendsFragment tf = new TrendsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.trend_container, tf).commitAllowingStateLoss();
    }
}
