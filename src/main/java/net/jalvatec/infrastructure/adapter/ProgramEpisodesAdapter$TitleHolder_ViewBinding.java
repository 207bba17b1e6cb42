/*
 * Binds the header title TextView of a program episodes header row into the holder and clears it
 * on unbind. Only the first unbind succeeds; a second one throws IllegalStateException because
 * target is already null.
 */
package net.jalvatec.infrastructure.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class ProgramEpisodesAdapter$TitleHolder_ViewBinding implements Unbinder {
    private ProgramEpisodesAdapter.TitleHolder target;

    public ProgramEpisodesAdapter$TitleHolder_ViewBinding(ProgramEpisodesAdapter.TitleHolder target, View source) {
        this.target = target;

        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title_tv, "field 'headerTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ProgramEpisodesAdapter.TitleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTitle = null;
    }
}
