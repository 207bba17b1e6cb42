/*
 * Wires the fragment's three view fields to views in the inflated layout and clears them again.
 * The constructor looks up each view by id and casts it, failing with a message that names the
 * field when a view is missing; unbind nulls the fields and its own reference.
 */
package net.jalvatec.ui.fragment;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class DownloadFragment_ViewBinding implements Unbinder {
    private DownloadFragment fragment;

    @UiThread
    public DownloadFragment_ViewBinding(DownloadFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mDownloadRv = Utils.findRequiredViewAsType(source, R.id.download_list_rv, "field 'mDownloadRv'", RecyclerView.class);
        fragment.mGetDataProgressWheel = Utils.findRequiredViewAsType(source, R.id.fr_download_progress_wheel, "field 'mGetDataProgressWheel'", ProgressWheel.class);
        fragment.mEmptyRl = Utils.findRequiredViewAsType(source, R.id.empty_page, "field 'mEmptyRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        if (fragment != null) {
            fragment.mDownloadRv = null;
            fragment.mGetDataProgressWheel = null;
            fragment.mEmptyRl = null;
            // With the reference cleared, a second unbind does nothing.
            fragment = null;
        }
    }
}
