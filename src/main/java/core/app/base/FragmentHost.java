package core.app.base;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import lib.core.data.UpdateRepository;
import lib.core.data.model.media.UserSession;

import net.jalvatec.R;
import net.jalvatec.archive.ArchivePlayerActivity;
import net.jalvatec.infrastructure.model.archive.HourlyVideoModel;
import net.jalvatec.infrastructure.helper.AccountManager;
import net.jalvatec.infrastructure.helper.FragmentStack;
import net.jalvatec.program.view.ProgramFragment;
import net.jalvatec.ui.fragment.BaseFragment;

/** The older Java version's base activity: the host of its screens' fragments. */
public abstract class FragmentHost extends AppCompatActivity {
    /**
     * The web page query of the screen in front (its address on the site).
     */
    protected String pageUrl;

    /**
     * The screens of the host's tabs (initFragmentStack makes it).
     */
    protected FragmentStack fragmentStack;

    /**
     * Starts the tabs' screens in R.id.container on the given tab, with the roots createTabRoot makes:
     * one a tab of the tab bar (R.id.bottom_nav's children), or one tab when there is no tab bar.
     */
    protected void initFragmentStack(int rootTabIndex) {
        View tabBar = findViewById(R.id.bottom_nav);
        int tabCount = tabBar instanceof ViewGroup ? ((ViewGroup) tabBar).getChildCount() : 1;
        List<BaseFragment> roots = new ArrayList<>();
        for (int index = 0; index < tabCount; index++) {
            roots.add(createTabRoot(index));
        }
        fragmentStack = new FragmentStack(this, R.id.container, roots, rootTabIndex);
    }

    /**
     * The root screen of the tab at the index, or null for a tab without a screen.
     */
    protected BaseFragment createTabRoot(int index) {
        return null;
    }

    /**
     * Shows the screen on top of the current tab.
     */
    public void pushFragment(BaseFragment fragment) {
        fragmentStack.push(fragment);
    }

    /**
     * Marks the tab at the index selected in the tab bar.
     */
    public void selectTabItem(int selectedItemId) {
    }

    public void setBackButtonVisible(boolean visibility) {
    }

    public void setSettingsHidden(boolean visibility) {
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * Shows the title of the given screen in the toolbar's title (tb_title), when that screen is the one in front (or
     * the first one the stack shows, while it is being made).
     */
    public void setToolbarTitle(Fragment fragment, String title) {
        TextView titleView = findViewById(R.id.tb_title);
        if (titleView != null && (fragmentStack == null || fragment == fragmentStack.getCurrentFragment())) {
            titleView.setText(title);
        }
    }

    /**
     * Opens the page of the given program (the main screen pushes it on the current tab).
     */
    public void openProgram(int programId) {
        pushFragment(ProgramFragment.newInstance(programId));
    }

    /**
     * Plays the given archive item (an hour of the hourly archive) in the archive's player.
     */
    public void openItem(Object item) {
        HourlyVideoModel video = (HourlyVideoModel) item;
        startActivity(new Intent(this, ArchivePlayerActivity.class).putExtra("video_url", video.getLink())
                .putExtra("video_title", video.getVideoTitle()).putExtra("video_image_url", video.getPicturePath()));
    }

    /**
     * Signs the user out and tells the screens that follow the account.
     */
    public void logout() {
        new UserSession(new UpdateRepository(this)).logout();
        AccountManager.getInstance().notifyAccountChanged();
    }
}
