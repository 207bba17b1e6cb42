/*
 * Bundles the views of a CoordinatorLayout screen: a profile image button, a progress bar, two
 * RecyclerViews and a SwipeRefreshLayout. Two included layouts are kept as SurveyLayoutBinding and
 * UiFailedLayoutBinding objects rather than bare views. Callers reach the views inside those
 * included layouts through the nested bindings.
 */
package bindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import failedbindings.UiFailedLayoutBinding;
import surveybindings.SurveyLayoutBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ImageTextItemBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final ImageButton imgBtnProfile;
    public final SurveyLayoutBinding layoutSurvey;
    public final UiFailedLayoutBinding layoutUiFailed;
    public final ProgressBar progressView;
    public final RecyclerView rvHome;
    public final RecyclerView rvSpaces;
    public final SwipeRefreshLayout swipeRefresh;
    public final int variant;

    /**
     * Takes every view already found and stores it unchanged, along with the int variant; getRoot
     * later returns the root given here.
     */
    public ImageTextItemBinding(CoordinatorLayout root, ImageButton imgBtnProfile, SurveyLayoutBinding layoutSurvey, UiFailedLayoutBinding layoutUiFailed, ProgressBar progressView, RecyclerView rvHome, RecyclerView rvSpaces, SwipeRefreshLayout swipeRefresh, int variant) {
        this.root = root;
        this.imgBtnProfile = imgBtnProfile;
        this.layoutSurvey = layoutSurvey;
        this.layoutUiFailed = layoutUiFailed;
        this.progressView = progressView;
        this.rvHome = rvHome;
        this.rvSpaces = rvSpaces;
        this.swipeRefresh = swipeRefresh;
        this.variant = variant;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
