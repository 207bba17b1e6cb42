package core.app.base;

import androidx.appcompat.app.AppCompatActivity;

/** The older Java version's base activity: the host of its screens' fragments. */
public abstract class FragmentHost extends AppCompatActivity {
    /**
     * The web page query of the screen in front (its address on the site).
     */
    protected String pageUrl;

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
