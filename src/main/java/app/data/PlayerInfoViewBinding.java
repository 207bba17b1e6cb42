/*
 * Holds the views of an info panel as passed in: title, description, date and visit-and-download
 * count texts; download, favorite and share actions as ImageViews with a favorite ProgressBar; and
 * two ConstraintLayout blocks, one with a channel image, arrow and two texts. The constructor
 * stores each argument unchanged and getRoot returns the LinearLayout root.
 */
package app.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class PlayerInfoViewBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * A whole ConstraintLayout stored as a button, so its full area is the click target.
     */
    public final ConstraintLayout btnChannelInfo;
    /**
     * The three action fields are ImageViews, not Buttons, so callers set clicks and images on
     * them directly.
     */
    public final ImageView btnDownload;
    public final ImageView btnFavorite;
    public final ImageView btnShare;
    /**
     * A second ConstraintLayout block kept apart from btnChannelInfo.
     */
    public final ConstraintLayout btnUgcInfo;
    public final ImageView imgArrow;
    public final ImageView imgChannelInfo;
    /**
     * A ProgressBar named after the favorite action; this class links it to btnFavorite in no way.
     */
    public final ProgressBar pbFavorite;
    public final TextView txtChannelInfoSubtitle;
    public final TextView txtChannelInfoTitle;
    public final TextView txtDateTime;
    public final TextView txtInfoDescription;
    public final TextView txtInfoTitle;
    public final TextView txtVisitAndDownloadCount;

    public PlayerInfoViewBinding(LinearLayout root, ConstraintLayout btnChannelInfo, ImageView btnDownload, ImageView btnFavorite, ImageView btnShare, ConstraintLayout btnUgcInfo, ImageView imgArrow, ImageView imgChannelInfo, ProgressBar pbFavorite, TextView txtChannelInfoSubtitle, TextView txtChannelInfoTitle, TextView txtDateTime, TextView txtInfoDescription, TextView txtInfoTitle, TextView txtVisitAndDownloadCount) {
        this.root = root;
        this.btnChannelInfo = btnChannelInfo;
        this.btnDownload = btnDownload;
        this.btnFavorite = btnFavorite;
        this.btnShare = btnShare;
        this.btnUgcInfo = btnUgcInfo;
        this.imgArrow = imgArrow;
        this.imgChannelInfo = imgChannelInfo;
        this.pbFavorite = pbFavorite;
        this.txtChannelInfoSubtitle = txtChannelInfoSubtitle;
        this.txtChannelInfoTitle = txtChannelInfoTitle;
        this.txtDateTime = txtDateTime;
        this.txtInfoDescription = txtInfoDescription;
        this.txtInfoTitle = txtInfoTitle;
        this.txtVisitAndDownloadCount = txtVisitAndDownloadCount;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
