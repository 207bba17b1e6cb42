/*
 * Binds HourlyArchiveFragment's swipe refresh layout, recycler view and empty view to the inflated
 * layout and nulls them on unbind, which throws if it is called a second time.
 */
package net.jalvatec.archive.result.hourlyArchive;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class HourlyArchiveFragment_ViewBinding implements Unbinder
{
    private HourlyArchiveFragment target;

    public HourlyArchiveFragment_ViewBinding(HourlyArchiveFragment target, View source)
    {
        this.target = target;
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_recycler, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.object_recycler, "field 'recyclerView'", RecyclerView.class);
        // The empty view is looked up without a type check because its field is a plain View.
        target.emptyView = Utils.findRequiredView(source, R.id.empty_list, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        HourlyArchiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;
    }
}
