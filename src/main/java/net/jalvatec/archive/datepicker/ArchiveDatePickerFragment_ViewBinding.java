/*
 * Binds ArchiveDatePickerFragment's four annotated views from the inflated layout and wires the
 * show-result button to showResult. The constructor does all the binding. unbind only detaches the
 * button's listener and drops the button reference, leaving the fragment's view fields set.
 */
package net.jalvatec.archive.datepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class ArchiveDatePickerFragment_ViewBinding implements Unbinder {

    public ArchiveDatePickerFragment_ViewBinding(ArchiveDatePickerFragment target, View source) {
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.picked_date_tv, "field 'dateTextView'", TextView.class);
        target.channelTextView = Utils.findRequiredViewAsType(source, R.id.picked_channel_tv, "field 'channelTextView'", TextView.class);
        target.dateChannelContainer = Utils.findRequiredViewAsType(source, R.id.date_channel_ll, "field 'dateChannelContainer'", LinearLayout.class);
        target.todayImageView = Utils.findRequiredViewAsType(source, R.id.today_iv, "field 'todayImageView'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.show_result_btn, "method 'showResult'");
        this.showResultButton = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been handled, so a quick double tap pushes ResultFragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.showResult(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        if (showResultButton != null) {
            showResultButton.setOnClickListener(null);
            showResultButton = null;
        }
    }

    private View showResultButton;
}
