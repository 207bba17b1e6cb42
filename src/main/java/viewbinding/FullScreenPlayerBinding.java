package viewbinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import co.cytadex.player.ui.TwPlayerView;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class FullScreenPlayerBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final TwPlayerView twPlayerView;

    public FullScreenPlayerBinding(int variant, ConstraintLayout root, TwPlayerView playerView) {
        this.variant = variant;
        this.root = root;
        this.twPlayerView = playerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
