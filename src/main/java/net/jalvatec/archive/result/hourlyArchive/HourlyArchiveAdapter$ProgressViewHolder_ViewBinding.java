/*
 * Binds the progress_wheel view of a loading row to ProgressViewHolder.progressWheel and releases
 * it in unbind, which throws if called a second time.
 */
package net.jalvatec.archive.result.hourlyArchive;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class HourlyArchiveAdapter$ProgressViewHolder_ViewBinding implements Unbinder
{
    private HourlyArchiveAdapter.ProgressViewHolder target;

    public HourlyArchiveAdapter$ProgressViewHolder_ViewBinding(HourlyArchiveAdapter.ProgressViewHolder target, View source)
    {
        this.target = target;
        // Fails when the holder is created if the row layout has no progress_wheel of type
        // ProgressWheel.
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    }

    @Override
    public void unbind() {
        HourlyArchiveAdapter.ProgressViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.progressWheel = null;
    }
}
