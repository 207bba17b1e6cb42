package core.app.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/** The older Java version's base activity: the host of its screens' fragments. */
public abstract class FragmentHost extends AppCompatActivity {
    /**
     * The web page query of the screen in front (its address on the site).
     */
    protected String pageUrl;

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * Shows the title of the given screen in the toolbar.
     */
    public void setToolbarTitle(Fragment fragment, String title) {
        setTitle(title);
    }
}
