/*
 * Fills DownloadFragment's three view fields from an inflated layout and clears them again on
 * unbind, which throws IllegalStateException when it is called a second time.
 */
package net.jalvatec.download.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class DownloadFragment_ViewBinding implements Unbinder {
    private DownloadFragment target;

    public DownloadFragment_ViewBinding(DownloadFragment target, View source) {
        this.target = target;
        // Each lookup casts the view found by id to the field's type; the quoted text names the
        // field in the error raised when a required view is missing.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.download_list_rv, "field 'recyclerView'", RecyclerView.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.fr_download_progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        target.emptyPageLayout = Utils.findRequiredViewAsType(source, R.id.empty_page, "field 'emptyPageLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DownloadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind fail at the check above.
        this.target = null;
        target.recyclerView = null;
        target.progressWheel = null;
        target.emptyPageLayout = null;
    }
}
