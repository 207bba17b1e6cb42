/*
 * Connects ProgramFragment's annotated view fields and click handlers to the views of an inflated
 * layout. The constructor looks up each id in source, checks that the view has the field's type,
 * and assigns it to the target fragment. It also attaches listeners that forward clicks on the
 * title, share and more-description views to the fragment's methods. A lookup that finds no view,
 * or a view of the wrong type, throws, and the exception text names the field or method given in
 * the description string.
 */
package net.jalvatec.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class ProgramFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled and whose handlers the listeners call.
     */
    private ProgramFragment target;

    /**
     * The three views that carry click listeners are kept here by the binding.
     */
    private View titleView;
    private View shareView;
    private View moreDescView;

    public ProgramFragment_ViewBinding(ProgramFragment target, View source) {
        this.target = target;

        // The order of lookups does not matter here; each one only reads source and writes a
        // single field.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.program_appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mProgramImageTitle = Utils.findRequiredViewAsType(source, R.id.program_title_image_iv, "field 'mProgramImageTitle'", ImageView.class);
        target.mProgramViewCount = Utils.findRequiredViewAsType(source, R.id.program_view_tv, "field 'mProgramViewCount'", TextView.class);
        target.mProgramRv = Utils.findRequiredViewAsType(source, R.id.program_rv, "field 'mProgramRv'", RecyclerView.class);
        target.mProgramLoadMorePw = Utils.findRequiredViewAsType(source, R.id.pagination_progress_wheel, "field 'mProgramLoadMorePw'", ProgressWheel.class);
        target.mProgramProgressWheel = Utils.findRequiredViewAsType(source, R.id.program_progress_wheel, "field 'mProgramProgressWheel'", ProgressWheel.class);
        target.mProgramErrorRl = Utils.findRequiredViewAsType(source, R.id.program_error_view, "field 'mProgramErrorRl'", RelativeLayout.class);
        target.mProgramErrorLl = Utils.findRequiredViewAsType(source, R.id.program_error_ll, "field 'mProgramErrorLl'", LinearLayout.class);
        target.mEmptyRl = Utils.findRequiredViewAsType(source, R.id.empty_program_view, "field 'mEmptyRl'", RelativeLayout.class);
        target.mEmptyProgramIv = Utils.findRequiredViewAsType(source, R.id.program_empty_page_iv, "field 'mEmptyProgramIv'", ImageView.class);
        target.mProgramErrorTv = Utils.findRequiredViewAsType(source, R.id.program_error_tv, "field 'mProgramErrorTv'", TextView.class);
        target.mProgramCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.program_coordinator_layout, "field 'mProgramCoordinatorLayout'", CoordinatorLayout.class);
        target.mPaginationErrorLayout = Utils.findRequiredViewAsType(source, R.id.pagination_error_ll, "field 'mPaginationErrorLayout'", LinearLayout.class);
        target.mWholePaginationView = Utils.findRequiredViewAsType(source, R.id.whole_pagination_view, "field 'mWholePaginationView'", LinearLayout.class);

        View view;
        // The title view is looked up once and serves as both the mProgramTitle field and the
        // click target. castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.current_program_title_tv, "field 'mProgramTitle' and method 'showDescOnTitleClick'");
        target.mProgramTitle = Utils.castView(view, R.id.current_program_title_tv, "field 'mProgramTitle'", TextView.class);
        titleView = view;
        // ButterKnife's debouncing listener drops a click that arrives right after another, so a
        // fast double tap does not open and close the metadata panel at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showDescOnTitleClick(clickedView);
            }
        });

        target.mMoreDescIv = Utils.findRequiredViewAsType(source, R.id.program_more_desc_Iv, "field 'mMoreDescIv'", ImageView.class);
        target.mProgramMetadataLl = Utils.findRequiredViewAsType(source, R.id.program_metadata_ll, "field 'mProgramMetadataLl'", LinearLayout.class);
        target.mProgramChannelName = Utils.findRequiredViewAsType(source, R.id.program_channel_name, "field 'mProgramChannelName'", TextView.class);
        target.mProgramChannelNameTitle = Utils.findRequiredViewAsType(source, R.id.program_channel_name_title, "field 'mProgramChannelNameTitle'", TextView.class);
        target.mProgramCategory = Utils.findRequiredViewAsType(source, R.id.program_category, "field 'mProgramCategory'", TextView.class);
        target.mProgramCategoryTitle = Utils.findRequiredViewAsType(source, R.id.program_category_title, "field 'mProgramCategoryTitle'", TextView.class);
        target.mProgramGenre = Utils.findRequiredViewAsType(source, R.id.program_genre, "field 'mProgramGenre'", TextView.class);
        target.mProgramGenreTitle = Utils.findRequiredViewAsType(source, R.id.program_genre_title, "field 'mProgramGenreTitle'", TextView.class);
        target.mProgramDirector = Utils.findRequiredViewAsType(source, R.id.program_director, "field 'mProgramDirector'", TextView.class);
        target.mProgramDirectorTitle = Utils.findRequiredViewAsType(source, R.id.program_director_title, "field 'mProgramDirectorTitle'", TextView.class);
        target.mActorsName = Utils.findRequiredViewAsType(source, R.id.program_actors_name, "field 'mActorsName'", TextView.class);
        target.mActorsNameTitle = Utils.findRequiredViewAsType(source, R.id.program_actors_name_title, "field 'mActorsNameTitle'", TextView.class);
        target.mProgramCountry = Utils.findRequiredViewAsType(source, R.id.program_country, "field 'mProgramCountry'", TextView.class);
        target.mProgramCountryTitle = Utils.findRequiredViewAsType(source, R.id.program_country_title, "field 'mProgramCountryTitle'", TextView.class);
        target.mProgramSummary = Utils.findRequiredViewAsType(source, R.id.program_summary, "field 'mProgramSummary'", TextView.class);
        target.mProgramSummaryTitle = Utils.findRequiredViewAsType(source, R.id.program_summary_title, "field 'mProgramSummaryTitle'", TextView.class);

        // The share frame is bound only to its click method; no field receives it.
        shareView = Utils.findRequiredView(source, R.id.program_share_fl, "method 'shareClicked'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.shareClicked(clickedView);
            }
        });

        // The more-description frame is the click target. mMoreDescIv, bound above, is only the
        // arrow image inside the frame that the toggle rotates.
        moreDescView = Utils.findRequiredView(source, R.id.program_more_desc_fl, "method 'showDescOnMoreClick'");
        moreDescView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showDescOnMoreClick(clickedView);
            }
        });
    }


    /**
     * Leaves every field and listener in place.
     */
    @Override
    public void unbind() {
    }
}
