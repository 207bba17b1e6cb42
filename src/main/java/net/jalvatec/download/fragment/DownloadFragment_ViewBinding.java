package net.jalvatec.download.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class DownloadFragment_ViewBinding implements Unbinder {
    public DownloadFragment_ViewBinding(DownloadFragment target, View source) {
        // Each bound view is looked up in source. A missing id or another view type throws, and
        // the error names the field from the quoted label.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.download_list_rv, "field 'recyclerView'", RecyclerView.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.fr_download_progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        target.emptyPageLayout = Utils.findRequiredViewAsType(source, R.id.empty_page, "field 'emptyPageLayout'", RelativeLayout.class);
    }


}
