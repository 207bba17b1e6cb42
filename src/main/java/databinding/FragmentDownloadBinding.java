package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import commonbinding.BackButtonBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class FragmentDownloadBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton btnDownloadCancel;
    public final ImageButton btnDownloadSubmit;
    public final ImageButton btnDownloadTrash;
    public final ImageView imgDownloadScreen;
    public final BackButtonBinding backButtonDownload;
    public final RecyclerView rvDownload;
    public final View txtDownloadScreen;

    public FragmentDownloadBinding(ConstraintLayout root, ImageButton btnDownloadCancel, ImageButton btnDownloadSubmit, ImageButton btnDownloadTrash, ImageView imgDownloadScreen, BackButtonBinding backButtonDownload, RecyclerView rvDownload, View txtDownloadScreen) {
        this.root = root;
        this.btnDownloadCancel = btnDownloadCancel;
        this.btnDownloadSubmit = btnDownloadSubmit;
        this.btnDownloadTrash = btnDownloadTrash;
        this.imgDownloadScreen = imgDownloadScreen;
        this.backButtonDownload = backButtonDownload;
        this.rvDownload = rvDownload;
        this.txtDownloadScreen = txtDownloadScreen;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
