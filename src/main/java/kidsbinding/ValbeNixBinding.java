package kidsbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ValbeNixBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final FrameLayout contentContainer;
    public final ValbeNixPlayer valbeNixPlayer;
    public final View backSpace;
    public final View layoutCollectionInfo;
    public final LinearLayout layoutValbeNix;
    public final View errorBinding;
    public final View layoutUiFailed;
    public final FrameLayout layoutPlayer;
    public final ProgressBar progressBar;
    public final View backView;
    public final ViewPager2 collectionViewPager;

    public ValbeNixBinding(CoordinatorLayout root, FrameLayout contentContainer, ValbeNixPlayer valbeNixPlayer, View backSpace, View layoutCollectionInfo, LinearLayout layoutValbeNix, View errorBinding, View layoutUiFailed, FrameLayout layoutPlayer, ProgressBar progressBar, View backView, ViewPager2 collectionViewPager) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.valbeNixPlayer = valbeNixPlayer;
        this.backSpace = backSpace;
        this.layoutCollectionInfo = layoutCollectionInfo;
        this.layoutValbeNix = layoutValbeNix;
        this.errorBinding = errorBinding;
        this.layoutUiFailed = layoutUiFailed;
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
