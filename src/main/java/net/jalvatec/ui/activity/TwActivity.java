/*
 * Base activity that hosts five tab fragments through a FragmentSwitcher and can embed a WebView
 * pointed at the configured server. Tab and fragment changes are passed on to overridable hooks
 * that show or hide the toolbar and bottom navigation. initFragments must run before showFragment,
 * because showFragment uses fragmentSwitcher without a null check; getCurrentFragment returns null
 * until then. Toolbar titles change only when the caller's class matches the current fragment's
 * class. On destroy the activity reports itself to the shared AppState.
 */
package net.jalvatec.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.net.URI;

import net.jalvatec.R;
import net.jalvatec.archive.datepicker.ArchiveDatePickerFragment;
import net.jalvatec.home.view.HomeFragment;
import net.jalvatec.infrastructure.listener.NavigationListener;
import net.jalvatec.infrastructure.helper.FragmentSwitcher;
import net.jalvatec.infrastructure.helper.AppState;
import net.jalvatec.infrastructure.helper.ServerConfig;
import net.jalvatec.profile.main.ProfileFragment;
import net.jalvatec.search.view.SearchFragment;
import net.jalvatec.ui.fragment.LiveFragment;
import net.jalvatec.ui.fragment.TwFragment;

public class TwActivity extends AppCompatActivity {
    /**
     * Assigned only in initFragments, so it is null until a subclass calls that method.
     */
    protected FragmentSwitcher fragmentSwitcher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void loadWebPage(String relativePath) {

        try {
            // The WebView is built only when the config flag is exactly 1. Any exception, such as
            // a missing config or container, is swallowed, so loading a page never crashes the
            // activity.
            if (AppState.getInstance().getConfig().getWebViewEnabled() == 1) {
                final LinearLayout webViewContainer = findViewById(R.id.webview_container);
                // Later calls reuse the existing first child, so repeated loads share one WebView
                // instead of stacking new ones.
                if (webViewContainer.getChildCount() == 0) {
                    WebView webView = new WebView(this);
                    webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    webViewContainer.addView(webView);
                }
                runOnUiThread(() -> loadWebViewUrl(relativePath, webViewContainer));
            }
        } catch (Exception ignored) {
        }
    }

    private static void loadWebViewUrl(String relativePath, LinearLayout webViewContainer) {
        try {
            String serverUrl = ServerConfig.getInstance().getBaseUrl();
            int port = new URI(serverUrl).getPort();
            String portStr = port != -1 ? ":" + port : "";
            String url = new URI(serverUrl).getScheme() + "://" + new URI(serverUrl).getHost() + portStr +
                    "/" + relativePath;
            Log.i("TW", "Webview URL: " + url);

            // Expects child 0 to be the WebView that loadWebPage added. Any other view type
            // throws, and the exception is swallowed.
            WebView webView = (WebView) webViewContainer.getChildAt(0);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
        } catch (Exception ignored) {
        }
    }

    /**
     * initialize fragment handler in order to handle change event
     *
     * @param defaultIndex index of the initially selected fragment
     */
    protected void initFragments(int defaultIndex) {
        // Array order fixes the tab indices: 0 home, 1 live, 2 search, 3 archive date picker, 4
        // profile. defaultIndex selects from these.
        TwFragment[] fragments = {
                new HomeFragment(), new LiveFragment(), new SearchFragment(),
                new ArchiveDatePickerFragment(), new ProfileFragment()
        };

        fragmentSwitcher = new FragmentSwitcher(this, R.id.container, fragments, defaultIndex);
        fragmentSwitcher.setListener(new NavigationListener() {
            @Override
            public void onTabChanged(int state, int index) {
                // The state argument is dropped; subclasses receive only the index.
                TwActivity.this.onTabChanged(index);
            }

            @Override
            public void onFragmentChanged(TwFragment fragment) {
                // Each fragment decides toolbar and bottom navigation visibility itself; the
                // bottom navigation flag works in the opposite sense.
                if (fragment.showsToolbar())
                    TwActivity.this.setToolbarVisible(true);
                else
                    TwActivity.this.setToolbarVisible(false);

                if (fragment.hidesBottomNavigation())
                    TwActivity.this.setBottomNavVisible(false);
                else
                    TwActivity.this.setBottomNavVisible(true);
            }
        });
    }

    /**
     * if you want handle tab switching, make override this method in your activity
     */
    protected void onTabChanged(int index) {

    }

    public TwFragment getCurrentFragment() {
        if (fragmentSwitcher != null)
            return fragmentSwitcher.getCurrentFragment();
        return null;
    }

    protected void setToolbarVisible(boolean visible) {
    }

    public void setBottomNavVisible(boolean visible) {
    }

    public void showFragment(TwFragment f) {

        if (isDestroyedOrFinishing())
            return;

        try {
            // Hides the soft keyboard of the focused view before switching, so it does not stay
            // open over the new fragment. Failures here are ignored and do not block the switch.
            View view = TwActivity.this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) TwActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }

        fragmentSwitcher.showFragment(f);
    }

    public void openExternalUrl(String url) {
        if (isDestroyedOrFinishing())
            return;

        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @SuppressLint("NewApi")
    public boolean isDestroyedOrFinishing() {
        // API 17 and later use isDestroyed; older versions fall back to isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return isDestroyed();
        else
            return isFinishing();
    }


    public void updateToolbarTitle(Fragment owner, String title) {
        TwFragment currentFragment = getCurrentFragment();
        if (currentFragment == null)
            return;

        // Owners are matched by simple class name, not by instance. A null owner, or one whose
        // class differs from the current fragment's, is ignored.
        if (owner == null || !owner.getClass().getSimpleName().equals(currentFragment.getClass().getSimpleName()))
            return;

        // Layouts without a toolbar skip the title update.
        if (findViewById(R.id.toolbar) == null)
            return;

        TextView tbTitle = findViewById(R.id.tb_title);
        RelativeLayout tbLogo = findViewById(R.id.tb_logo);

        // A null or empty title shows the logo in place of the text.
        if (title == null || title.length() == 0) {
            tbTitle.setText("");
            tbTitle.setVisibility(View.GONE);
            tbLogo.setVisibility(View.VISIBLE);
        } else {
            tbTitle.setText(title);
            tbLogo.setVisibility(View.GONE);
            tbTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so AppState is told only once the framework teardown has
        // finished.
        AppState.getInstance().onActivityDestroyed(this);
    }
}
