/*
 * Connects ResultFragment's three @BindView fields to views in the inflated layout and clears them
 * again on unbind. The constructor fails if a view id is missing or the view has the wrong type.
 * unbind may run only once: a second call throws IllegalStateException because target is already
 * null.
 */
package net.jalvatec.archive.result;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class ResultFragment_ViewBinding implements Unbinder
{
    private ResultFragment target;

    public ResultFragment_ViewBinding(ResultFragment target, View source)
    {
        this.target = target;
        target.hourlyArchiveTextView = Utils.findRequiredViewAsType(source, R.id.archive_hourly_tv, "field 'hourlyArchiveTextView'", TextView.class);
        target.contentArchiveTextView = Utils.findRequiredViewAsType(source, R.id.archive_content_tv, "field 'contentArchiveTextView'", TextView.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'fragmentContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.hourlyArchiveTextView = null;
        target.contentArchiveTextView = null;
        target.fragmentContainer = null;
    }
}
