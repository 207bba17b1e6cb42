/*
 * Binds the program fragment's layout: each required view is found in the root view passed in,
 * cast to its field type and written into the fragment's package-private field. Three views also
 * get click listeners: the title and the arrow image both call the fragment's metadata toggles,
 * and the share image calls shareClicked. Every lookup is required, so a layout missing any of
 * these ids fails in this constructor rather than later, at first use. The try-again button is
 * only assigned here; the fragment sets its listener itself.
 */
package net.jalvatec.program.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class ProgramFragment_ViewBinding implements Unbinder {
    /**
     * References to the three views whose click listeners this class sets.
     */
    private View titleView;
    private View moreDescView;
    private View shareView;

    public ProgramFragment_ViewBinding(final ProgramFragment target, View source) {
        // findRequiredViewAsType finds and casts in one step; the description string is used only
        // in the exception message when the id is missing or the view has the wrong type.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.program_loading_layout,
                "field 'loadingLayout'", FrameLayout.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.program_progress_wheel,
                "field 'progressWheel'", ProgressWheel.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_relative_layout,
                "field 'contentLayout'", RelativeLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.program_appbar_layout,
                "field 'appBarLayout'", AppBarLayout.class);
        target.programCoverImageView = Utils.findRequiredViewAsType(source,
                R.id.program_cover_image_view, "field 'programCoverImageView'", ImageView.class);
        target.programViewCountTextView = Utils.findRequiredViewAsType(source, R.id.program_view_tv,
                "field 'programViewCountTextView'", TextView.class);
        target.tryAgainButton = Utils.findRequiredViewAsType(source, R.id.try_again_button,
                "field 'tryAgainButton'", Button.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_cl,
                "field 'errorLayout'", ConstraintLayout.class);
        target.programNotFoundLinearLayout = Utils.findRequiredViewAsType(source, R.id.program_not_found_linear_layout,
                "field 'programNotFoundLinearLayout'", LinearLayout.class);
        target.errorMessageTextView = Utils.findRequiredViewAsType(source, R.id.error_tv,
                "field 'errorMessageTextView'", TextView.class);

        // The title and the arrow are fetched with findRequiredView and cast separately, because
        // each is both a field and a click target.
        View titleTv = Utils.findRequiredView(source, R.id.current_program_title_tv,
                "field 'programTitleTextView' and method 'showDescOnTitleClick'");
        target.programTitleTextView = Utils.castView(titleTv, R.id.current_program_title_tv,
                "field 'programTitleTextView'", TextView.class);
        titleView = titleTv;
        // The clicked view is passed on to match the View parameter of showDescOnTitleClick;
        // debouncing drops extra clicks until its posted re-enable has run, so a quick double tap
        // cannot open and close the section at once.
        titleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDescOnTitleClick(p0);
            }
        });
        View moreDescImage = Utils.findRequiredView(source, R.id.more_desc_iv, "field 'moreDescIv' and method 'showDescOnMoreClick'");
        target.moreDescIv = Utils.castView(moreDescImage, R.id.more_desc_iv, "field 'moreDescIv'", ImageView.class);
        moreDescView = moreDescImage;
        moreDescView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDescOnMoreClick(p0);
            }
        });

        // The metadata section and its label and value pairs; the fragment shows or hides each
        // pair depending on the loaded data.
        target.programMetadataLayout = Utils.findRequiredViewAsType(source, R.id.program_metadata_layout, "field 'programMetadataLayout'", ConstraintLayout.class);
        target.programChannelName = Utils.findRequiredViewAsType(source, R.id.program_channel_name, "field 'programChannelName'", TextView.class);
        target.programChannelNameTitle = Utils.findRequiredViewAsType(source, R.id.program_channel_name_title, "field 'programChannelNameTitle'", TextView.class);
        target.programCategory = Utils.findRequiredViewAsType(source, R.id.program_category, "field 'programCategory'", TextView.class);
        target.programCategoryTitle = Utils.findRequiredViewAsType(source, R.id.program_category_title, "field 'programCategoryTitle'", TextView.class);
        target.programGenre = Utils.findRequiredViewAsType(source, R.id.program_genre, "field 'programGenre'", TextView.class);
        target.programGenreTitle = Utils.findRequiredViewAsType(source, R.id.program_genre_title, "field 'programGenreTitle'", TextView.class);
        target.programSummary = Utils.findRequiredViewAsType(source, R.id.program_summary, "field 'programSummary'", TextView.class);
        target.programSummaryTitle = Utils.findRequiredViewAsType(source, R.id.program_summary_title, "field 'programSummaryTitle'", TextView.class);
        // The share image is not stored on the fragment and only carries the listener;
        // shareClicked itself returns early until a program has loaded.
        shareView = Utils.findRequiredView(source, R.id.program_share_image_view, "method 'shareClicked'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
