/*
 * Inflates download_quality_item and binds its five child views, failing fast when any is absent.
 * inflate leads into bind, which looks the views up one at a time in a fixed order and builds the
 * binding only after all five are found. A single id variable follows the lookups so the error can
 * name the view that stopped them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/**
 * Views of download_quality_item: one quality a video can be downloaded in, its size, and whether it is downloaded.
 */
public final class DownloadQualityItemBinding implements ViewBinding {
    /**
     * Private, unlike the child views; read it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtDownloadQuality;
    @NonNull
    public final TextView txtDownloadSize;
    @NonNull
    public final ImageView imgBtnStartDownload;
    @NonNull
    public final TextView txtDownloaded;
    @NonNull
    public final ImageView imgBtnDownloaded;

    public DownloadQualityItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDownloadQuality, @NonNull TextView txtDownloadSize, @NonNull ImageView imgBtnStartDownload, @NonNull TextView txtDownloaded, @NonNull ImageView imgBtnDownloaded) {
        this.rootView = rootView;
        this.txtDownloadQuality = txtDownloadQuality;
        this.txtDownloadSize = txtDownloadSize;
        this.imgBtnStartDownload = imgBtnStartDownload;
        this.txtDownloaded = txtDownloaded;
        this.imgBtnDownloaded = imgBtnDownloaded;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadQualityItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without parent layout params and attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadQualityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.download_quality_item, parent, false);
        if (attachToParent) {
            // parent is marked @Nullable but must not be null when attachToParent is true, or
            // addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadQualityItemBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a failed lookup it is the id of the
        // first missing view.
        int id;
        id = R.id.txt_download_quality;
        TextView txtDownloadQuality = ViewBindings.findChildViewById(rootView, id);
        // Each check nests the next lookup, so later views are not searched once an earlier one is
        // missing; the order is quality text, size text, start button, downloaded text, downloaded
        // button.
        if (txtDownloadQuality != null) {
            id = R.id.txt_download_size;
            TextView txtDownloadSize = ViewBindings.findChildViewById(rootView, id);
            if (txtDownloadSize != null) {
                id = R.id.img_btn_start_download;
                ImageView imgBtnStartDownload = ViewBindings.findChildViewById(rootView, id);
                if (imgBtnStartDownload != null) {
                    id = R.id.txt_downloaded;
                    TextView txtDownloaded = ViewBindings.findChildViewById(rootView, id);
                    if (txtDownloaded != null) {
                        id = R.id.img_btn_downloaded;
                        ImageView imgBtnDownloaded = ViewBindings.findChildViewById(rootView, id);
                        if (imgBtnDownloaded != null) {
                            // The root must be a LinearLayout or this cast throws
                            // ClassCastException.
                            return new DownloadQualityItemBinding((LinearLayout) rootView, txtDownloadQuality, txtDownloadSize, imgBtnStartDownload, txtDownloaded, imgBtnDownloaded);
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. Example: if txt_download_quality and
        // txt_download_size exist but img_btn_start_download does not, id equals
        // R.id.img_btn_start_download and the message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
