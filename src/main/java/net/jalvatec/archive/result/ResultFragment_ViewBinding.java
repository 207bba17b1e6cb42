package net.jalvatec.archive.result;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

/**
 * Binds the three views ResultFragment uses. findRequiredViewAsType throws if an id is missing
 * from the inflated view or has a different type.
 */
public class ResultFragment_ViewBinding implements Unbinder
{
    public ResultFragment_ViewBinding(ResultFragment target, View source)
    {
        target.hourlyArchiveTextView = Utils.findRequiredViewAsType(source, R.id.archive_hourly_tv, "field 'hourlyArchiveTextView'", TextView.class);
        target.contentArchiveTextView = Utils.findRequiredViewAsType(source, R.id.archive_content_tv, "field 'contentArchiveTextView'", TextView.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'fragmentContainer'", FrameLayout.class);
    }
}
