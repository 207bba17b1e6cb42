/*
 * Gathers the views of a coordinator-rooted screen: a content frame, the ValbeNixPlayer, a player
 * frame, a progress bar, a back view, a view pager and two nested bindings for the info header and
 * a failure layout. It has no inflate or bind, so the caller finds every view and passes all
 * twelve in the constructor's order; getRoot hands back the coordinator.
 */
package kidsbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer;
import androidx.compose.ui.node.q0_2;
import com.google.android.gms.internal.gtm.k0_2;
import errorbinding.KidsCollectionUiFailedBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ValbeNixBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final FrameLayout contentContainer;
    public final ValbeNixPlayer valbeNixPlayer;
    public final q0_2 backSpace;
    /**
     * The info header's own binding, so its back button, texts and tabs are reached through it
     * rather than through fields here.
     */
    public final ValbeNixInfoBinding collectionInfo;
    public final LinearLayout layoutValbeNix;
    public final k0_2 layoutKidsPlayerFailed;
    public final KidsCollectionUiFailedBinding layoutKidsUiFailed;
    public final FrameLayout layoutPlayer;
    public final ProgressBar progressBar;
    public final View backView;
    public final ViewPager2 collectionViewPager;

    /**
     * Each argument is stored unchanged in the field of the same name; none is checked for null.
     */
    public ValbeNixBinding(CoordinatorLayout root, FrameLayout contentContainer, ValbeNixPlayer valbeNixPlayer, q0_2 backSpace, ValbeNixInfoBinding collectionInfo, LinearLayout layoutValbeNix, k0_2 layoutKidsPlayerFailed, KidsCollectionUiFailedBinding layoutKidsUiFailed, FrameLayout layoutPlayer, ProgressBar progressBar, View backView, ViewPager2 collectionViewPager) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.valbeNixPlayer = valbeNixPlayer;
        this.backSpace = backSpace;
        this.collectionInfo = collectionInfo;
        this.layoutValbeNix = layoutValbeNix;
        this.layoutKidsPlayerFailed = layoutKidsPlayerFailed;
        this.layoutKidsUiFailed = layoutKidsUiFailed;
        this.layoutPlayer = layoutPlayer;
        this.progressBar = progressBar;
        this.backView = backView;
        this.collectionViewPager = collectionViewPager;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
