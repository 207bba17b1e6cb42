/*
 * Shows one program's details, requested by the id stored in the fragment arguments, and switches
 * between loading, error and not-found states. newInstance stores the id, onCreate reads it back,
 * onCreateView binds the views and the retry button, and onActivityCreated builds the ViewModel
 * through the factory and starts loadProgram. loadProgram switches to the loading state and
 * observes the ViewModel's result; handleResponse hides loading and sends a success to binding the
 * first program, a child episodes list, the share link and a view-tracking call, and an error to
 * sign-in, not-found or an error message. The share button uses the program kept from the last
 * success.
 */
package net.jalvatec.program.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import net.jalvatec.ui.fragment.BaseFragment;
import core.app.base.FragmentHost;
import lib.app.program.viewmodel.ProgramViewModel;
import lib.app.program.viewmodel.ProgramViewModelFactory;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.common.util.CollectionHelper;
import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.GenreEntity;
import net.jalvatec.data.entity.ProgramEntity;
import net.jalvatec.data.entity.ProgramTypeEntity;
import net.jalvatec.generallist.view.ObjectRecyclerFragment;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.signin.SignInActivity;
import net.jalvatec.splash.view.SplashActivity;

public class ProgramFragment extends BaseFragment {
    @BindView(R.id.program_appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.content_relative_layout)
    RelativeLayout contentLayout;
    /**
     * ViewModelProvider factory for ProgramViewModel; it is not assigned in this class and must be
     * set before onActivityCreated uses it.
     */
    ProgramViewModelFactory programRepository;
    @BindView(R.id.error_cl)
    ConstraintLayout errorLayout;
    @BindView(R.id.error_tv)
    TextView errorMessageTextView;
    /**
     * Tracker for program views and shares; not assigned in this class.
     */
    AnalyticsTracker programApi;
    private ProgramViewModel viewModel;
    /**
     * Set on each successful load and null until then, which makes shareClicked a no-op before the
     * first success.
     */
    private ProgramEntity program;
    /**
     * Read once in onCreate and then used for the page query, the request, the episodes path and
     * share tracking.
     */
    private int programId;
    private CollectionHelper listFormatter;
    @BindView(R.id.program_loading_layout)
    FrameLayout loadingLayout;
    @BindView(R.id.more_desc_iv)
    ImageView moreDescIv;
    @BindView(R.id.program_category)
    TextView programCategory;
    @BindView(R.id.program_category_title)
    TextView programCategoryTitle;
    @BindView(R.id.program_channel_name)
    TextView programChannelName;
    @BindView(R.id.program_channel_name_title)
    TextView programChannelNameTitle;
    @BindView(R.id.program_cover_image_view)
    ImageView programCoverImageView;
    @BindView(R.id.program_genre)
    TextView programGenre;
    @BindView(R.id.program_genre_title)
    TextView programGenreTitle;
    @BindView(R.id.program_metadata_layout)
    ConstraintLayout programMetadataLayout;
    @BindView(R.id.program_not_found_linear_layout)
    LinearLayout programNotFoundLinearLayout;
    @BindView(R.id.program_summary)
    TextView programSummary;
    @BindView(R.id.program_summary_title)
    TextView programSummaryTitle;
    @BindView(R.id.current_program_title_tv)
    TextView programTitleTextView;
    @BindView(R.id.program_view_tv)
    TextView programViewCountTextView;
    @BindView(R.id.program_progress_wheel)
    ProgressWheel progressWheel;
    @BindView(R.id.try_again_button)
    Button tryAgainButton;

    private void loadProgram() {
        showLoading();
        ProgramFragment fragment = this;
        // Observes with the view lifecycle owner, so LiveData stops delivering once this
        // fragment's view is destroyed.
        viewModel.getProgram(programId).observe(getViewLifecycleOwner(), resource -> fragment.handleResponse(resource));
    }

    private void handleErrorResponse(ErrorResource error) {
        // Code 401 opens SignInActivity with SplashActivity's name as the caller instead of
        // showing an error; 400 and 404 show the not-found view; any other code shows the message
        // next to the retry button.
        switch (error.getCode()) {
            case 401:
                startActivity(new Intent(getContext(), SignInActivity.class).putExtra("CALLER_BUNDLE_KEY", SplashActivity.class.getSimpleName()));
                break;
            case 400:
            case 404:
                showNotFound();
                break;
            default:
                showError(error.getMessage());
                break;
        }
    }

    private void handleSuccessResponse(SuccessResource response) {
        // Unchecked cast: the success payload is expected to be a list of programs, and any other
        // type fails here with ClassCastException.
        List<ProgramEntity> programs = (List<ProgramEntity>) response.getData();
        // An empty list is shown as not found, the same way as a 400 or 404 error.
        if (programs.isEmpty()) {
            showNotFound();
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // Only the first program is used; the assignment also stores it in the field that
            // shareClicked reads.
            bindProgram(program = programs.get(0));
            showEpisodesFragment();
            setShareLink(ContentHelper.getShareLink(program));
            programApi.trackProgramView(program);
        }
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        progressWheel.setVisibility(View.GONE);
        progressWheel.stopSpinning();
    }

    private void registerEventBus() {
        App.getAppComponent().inject(this);
    }

    private void onRetryClick(View view) {
        loadProgram();
    }

    /**
     * Returns -1 only when there are no arguments at all; with arguments but no
     * PROGRAM_ID_BUNDLE_KEY, Bundle.getInt returns 0.
     */
    private int getProgramIdArgument() {
        if (getArguments() != null) {
            return getArguments().getInt("PROGRAM_ID_BUNDLE_KEY");
        } else {
            return -1;
        }
    }

    private void handleResponse(Resource resource) {
        // Loading is hidden for every result; a resource that is neither success nor error leaves
        // content and error hidden, as showLoading left them.
        hideLoading();

        if (resource instanceof SuccessResource) {
            handleSuccessResponse((SuccessResource) resource);
        } else if (resource instanceof ErrorResource) {
            handleErrorResponse((ErrorResource) resource);
        }
    }

    private void showCategories(List<ProgramTypeEntity> types) {

        // The label and its value are hidden together, so no empty heading remains when the list
        // is null or empty.
        if (listFormatter.isNullOrEmpty(types)) {
            programCategory.setVisibility(View.GONE);
            programCategoryTitle.setVisibility(View.GONE);
        } else {
            programCategoryTitle.setVisibility(View.VISIBLE);
            programCategory.setVisibility(View.VISIBLE);
            // Joining is left to listFormatter, given a fixed separator and each type's title.
            String typesTitle = listFormatter.join(types, "\u060c ", ProgramTypeEntity::getTitle);
            programCategory.setText(typesTitle);
        }
    }

    private void showChannel(ChannelVideoEntity channel) {

        // A channel without a name is handled like no channel.
        if (channel == null || TextUtils.isEmpty(channel.getName())) {
            programChannelName.setVisibility(View.GONE);
            programChannelNameTitle.setVisibility(View.GONE);
        } else {
            programChannelName.setVisibility(View.VISIBLE);
            programChannelNameTitle.setVisibility(View.VISIBLE);
            programChannelName.setText(channel.getName());
        }
    }

    private void loadCoverImage(String coverImageName) {
        UiHelper.loadImage(coverImageName, programCoverImageView, 0);
    }

    private void showGenres(List<GenreEntity> genres) {

        if (listFormatter.isNullOrEmpty(genres)) {
            programGenre.setVisibility(View.GONE);
            programGenreTitle.setVisibility(View.GONE);
        } else {
            programGenre.setVisibility(View.VISIBLE);
            programGenreTitle.setVisibility(View.VISIBLE);
            String genresTitle = listFormatter.join(genres, "\u060c ", GenreEntity::getName);
            programGenre.setText(genresTitle);
        }
    }

    private void bindProgram(ProgramEntity program) {
        loadCoverImage(program.getCoverImageName());

        showTitle(program.getTitle());

        programViewCountTextView.setText(program.getViewCount());
        showChannel(program.getChannel());

        showCategories(program.getTypes());
        showGenres(program.getGenres());

        showSummary(program.getSummary());
    }

    private void showSummary(String summary) {

        if (TextUtils.isEmpty(summary)) {
            programSummary.setVisibility(View.GONE);
            programSummaryTitle.setVisibility(View.GONE);
        } else {
            programSummary.setVisibility(View.VISIBLE);
            programSummaryTitle.setVisibility(View.VISIBLE);
            programSummary.setLongClickable(false);
            programSummary.setText(summary);
        }
    }

    private void showTitle(String title) {
        // A null or empty title leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(title))
            programTitleTextView.setText(title);
    }

    private void showEpisodesFragment() {
        // The id is put into the path template, so for programId 42 the child list requests
        // /programs/42/episodes.
        String webServiceMethod = "/programs/{programId}/episodes";
        webServiceMethod = webServiceMethod.replace("{programId}", String.valueOf(this.programId));
        ObjectRecyclerFragment.ObjectRecyclerFragmentBuilder objectRecyclerBuilder = new ObjectRecyclerFragment.ObjectRecyclerFragmentBuilder();
        objectRecyclerBuilder.setWebServiceMethod(webServiceMethod);
        objectRecyclerBuilder.setSwipeRefreshEnabled(true);
        objectRecyclerBuilder.setTitle(getString(R.string.program_episodes));
        objectRecyclerBuilder.setTag("ProgramFragment");

        ObjectRecyclerFragment episodesFragment = objectRecyclerBuilder.build();

        // The child fragment manager keeps the episodes list inside this fragment; replace removes
        // a list added by an earlier success, so copies never stack, and commit applies the change
        // asynchronously.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.program_episodes_container, episodesFragment);
        transaction.commit();
    }

    private void showError(String errorMessage) {
        // Only content and error are switched here, because handleResponse has already hidden the
        // loading views.
        errorMessageTextView.setText(errorMessage);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        loadingLayout.setVisibility(View.VISIBLE);
        progressWheel.setVisibility(View.VISIBLE);
        progressWheel.spin();
    }

    private void showNotFound() {
        // Not-found is shown inside the content layout rather than the error layout, and the app
        // bar is expanded.
        contentLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        programNotFoundLinearLayout.setVisibility(View.VISIBLE);

        appBarLayout.setExpanded(true);
    }

    /**
     * Stores the id under PROGRAM_ID_BUNDLE_KEY, the key getProgramIdArgument reads in onCreate.
     */
    public static ProgramFragment newInstance(int programId) {
        final Bundle bundle = new Bundle();
        final ProgramFragment programFragment = new ProgramFragment();

        bundle.putInt("PROGRAM_ID_BUNDLE_KEY", programId);
        programFragment.setArguments(bundle);

        return programFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The page query includes the program id, so it depends on onCreate having read it.
        setPageUrl("?_escaped_fragment_=!/program/" + programId + "/&webview_mobileapp=true");
        // The ViewModel is scoped to this fragment and built by the injected factory; it has to
        // exist before loadProgram calls getProgram.
        this.viewModel = new ViewModelProvider(this, programRepository).get(ProgramViewModel.class);
        loadProgram();
    }

    @Override
    public void setupFragmentInfo() {
        // Unlike the profile screen, this sets no tag and uses -1 as the container id.
        fragmentTag = null;
        containerId = -1;
    }

    @Override
    public void updateToolbarTitle() {
        // The toolbar title is cleared; the program's title appears in the layout instead.
        if (getActivity() != null) {
            ((FragmentHost) getActivity()).setToolbarTitle(this, "");
        }
    }

    @OnClick
    void shareClicked(View v) {
        // Taps are ignored until a program has loaded.
        if (program == null) {
            return;
        }
        ContentHelper.shareProgram(getActivity(), program);
        // Tracks the share with the id as text, the program title and the fixed kind Program.
        programApi.trackShare(String.valueOf(programId), program.getTitle(), "Program");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        registerEventBus();
        super.onCreate(savedInstanceState);

        // The id must be known before onActivityCreated builds the page query and starts loading.
        this.programId = getProgramIdArgument();
        this.listFormatter = new CollectionHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program, container, false);
        ButterKnife.bind(this, view);

        // The retry button gets a plain listener here rather than one from the binding class, so
        // it is not debounced; each retry repeats the whole loadProgram flow.
        tryAgainButton.setOnClickListener(view17 -> onRetryClick(view17));

        return view;
    }

    @OnClick
    void showDescOnTitleClick(View v) {
        // Toggles the metadata section: the arrow is rotated 180 degrees about the X axis while
        // open and back to 0 when closed, and the layout's visibility is the only open/closed
        // state.
        if (programMetadataLayout.getVisibility() != View.VISIBLE) {
            programMetadataLayout.setVisibility(View.VISIBLE);
            moreDescIv.setRotationX(180);
        } else {
            programMetadataLayout.setVisibility(View.GONE);
            moreDescIv.setRotationX(0);
        }
    }

    @OnClick
    void showDescOnMoreClick(View v) {
        // Same toggle as showDescOnTitleClick, so the title and the arrow share that state.
        if (programMetadataLayout.getVisibility() != View.VISIBLE) {
            programMetadataLayout.setVisibility(View.VISIBLE);
            moreDescIv.setRotationX(180);
        } else {
            programMetadataLayout.setVisibility(View.GONE);
            moreDescIv.setRotationX(0);
        }
    }

    @Override
    public boolean isTopLevel() {
        return true;
    }
}
