package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout download_choose_quality_item, written from its callers (no generated binding was kept). */
public final class DownloadChooseQualityItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView txtQuality;
    public final TextView txtDescription;
    public final ImageView imgBtnStartDownload;
    public final TextView txtDownloaded;
    public final ImageView imgBtnDownloaded;

    public DownloadChooseQualityItemBinding(FrameLayout root, TextView txtQuality, TextView txtDescription, ImageView imgBtnStartDownload, TextView txtDownloaded, ImageView imgBtnDownloaded) {
        this.root = root;
        this.txtQuality = txtQuality;
        this.txtDescription = txtDescription;
        this.imgBtnStartDownload = imgBtnStartDownload;
        this.txtDownloaded = txtDownloaded;
        this.imgBtnDownloaded = imgBtnDownloaded;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static DownloadChooseQualityItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DownloadChooseQualityItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static DownloadChooseQualityItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.download_choose_quality_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DownloadChooseQualityItemBinding bind(View view) {
        return new DownloadChooseQualityItemBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.txtQuality),
                ViewBindings.findChildViewById(view, R.id.txtDescription),
                ViewBindings.findChildViewById(view, R.id.imgBtnStartDownload),
                ViewBindings.findChildViewById(view, R.id.txtDownloaded),
                ViewBindings.findChildViewById(view, R.id.imgBtnDownloaded));
    }
}
