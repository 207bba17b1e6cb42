/*
 * Binds the retry_text view of a retry row to RetryViewHolder.textView; unbind clears it and
 * throws on a second call.
 */
package net.jalvatec.archive.result.hourlyArchive;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class HourlyArchiveAdapter$RetryViewHolder_ViewBinding implements Unbinder
{
    private HourlyArchiveAdapter.RetryViewHolder target;

    public HourlyArchiveAdapter$RetryViewHolder_ViewBinding(HourlyArchiveAdapter.RetryViewHolder target, View source)
    {
        this.target = target;
        // A missing retry_text, or one that is not a TextView, fails here, when the holder is
        // created.
        target.textView = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        HourlyArchiveAdapter.RetryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textView = null;
    }
}
