package co.cytadex.shorts.presentation.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of one row of the account's session list (row_session_item), written from its callers
 * (no generated binding was kept): app.ui.ShortsThumbnailViewHolder reads the root and the image under
 * the names rootLayout and thumbnailImage, app.profile.adapters.SessionAdapter builds it and reads the
 * row's views; both cast them, so they are plain Views.
 */
public final class VastItemBinding implements ViewBinding {
    public final View rootLayout;
    public final View thumbnailImage;
    public final View clientView;
    public final View dateView;
    public final View iconView;
    public final View titleView;

    public VastItemBinding(ConstraintLayout layout, TextView clientView, TextView dateView, ImageView iconView, TextView titleView) {
        this.rootLayout = layout;
        this.thumbnailImage = iconView;
        this.clientView = clientView;
        this.dateView = dateView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
