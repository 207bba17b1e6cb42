/*
 * Finds the title, URL and copy-button views of a LinkFragment in the root view and stores them on
 * its fields, then nulls them again in unbind. A second unbind throws because the first one clears
 * the target reference.
 */
package net.jalvatec.player.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class LinkFragment_ViewBinding implements Unbinder {

    private LinkFragment target;

    /**
     * Each lookup fails with the field's name in its message if the layout lacks that id or the
     * view has a different type.
     */
    public LinkFragment_ViewBinding(LinkFragment target, View source) {
        this.target = target;
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.linkUrlTextView = Utils.findRequiredViewAsType(source, R.id.linkUrlTextView, "field 'linkUrlTextView'", TextView.class);
        target.copyLinkImageView = Utils.findRequiredViewAsType(source, R.id.copyLinkImageView, "field 'copyLinkImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        LinkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleTextView = null;
        target.linkUrlTextView = null;
        target.copyLinkImageView = null;
    }
}
