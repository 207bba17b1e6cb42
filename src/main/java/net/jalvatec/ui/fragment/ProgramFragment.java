/*
 * Shows one program's detail screen: a header with image, title and view count, a collapsible
 * metadata panel, and a paged list of the program's videos. The program arrives as a serialized
 * argument from newInstance. When the list is still empty, onResume draws the header from that
 * argument and asks ProgramLoader for the full program by its id. A successful program load
 * replaces programModel, binds the metadata and requests the first video page; the scroll listener
 * requests each later page once the last row becomes visible. The scroll listener and the video
 * callbacks share pageIndex, canLoadMore and the videos list, and the show* methods choose which
 * of the list, spinners, empty view and error view is visible.
 */
package net.jalvatec.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.data.model.CategoryModel;
import net.jalvatec.data.model.Genre;
import net.jalvatec.data.model.ProgramModel;
import net.jalvatec.data.network.response.list.ListResponse;
import net.jalvatec.infrastructure.api.ProgramLoader;
import net.jalvatec.infrastructure.api.ResponseCallback;
import net.jalvatec.infrastructure.adapter.ProgramEpisodesAdapter;
import net.jalvatec.infrastructure.listener.ItemClickListener;
import net.jalvatec.infrastructure.listener.VideoPlayerHost;
import net.jalvatec.infrastructure.helper.AnalyticsTracker;
import net.jalvatec.infrastructure.helper.ConnectionUtils;
import net.jalvatec.infrastructure.helper.DeepLinkHelper;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.model.PlayableModel;
import net.jalvatec.infrastructure.model.video.VideoModel;
import net.jalvatec.ui.activity.BaseActivity;
import net.jalvatec.ui.activity.SignInActivity;
import net.jalvatec.ui.activity.SplashActivity;

/**
 * Also receives row clicks from the ProgramEpisodesAdapter, which is given this fragment as its
 * listener in setupEpisodesAdapter.
 */
public class ProgramFragment extends BaseFragment implements ItemClickListener {

    private static final String TAG = "ProgramFragment";

    /**
     * Page number sent with each video request. It starts at the int default of 0 and goes up by
     * one only after a page that returned items.
     */
    private int pageIndex;
    /**
     * Gate for the scroll listener. It is set true after every non-empty page and false after an
     * empty page that follows existing rows, or after any video error.
     */
    private boolean canLoadMore;

    /**
     * Starts as the newInstance argument and is replaced by the first item of the program
     * response. Its id keys both the program request and the video requests.
     */
    private ProgramModel programModel;
    /**
     * Non-null only after a program request returned at least one item. onErrorViewClick uses it
     * to choose between retrying the program and retrying the videos.
     */
    private ProgramModel loadedProgram;
    /**
     * Collects every page in order. The adapter is built over this same list, so addAll followed
     * by notifyDataSetChanged shows new rows without a new adapter.
     */
    private List<VideoModel> videos;

    @BindView(R.id.program_appbar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.program_title_image_iv)
    ImageView mProgramImageTitle;
    @BindView(R.id.program_view_tv)
    TextView mProgramViewCount;

    @BindView(R.id.program_rv)
    RecyclerView mProgramRv;

    @BindView(R.id.pagination_progress_wheel)
    ProgressWheel mProgramLoadMorePw;
    @BindView(R.id.program_progress_wheel)
    ProgressWheel mProgramProgressWheel;

    @BindView(R.id.program_error_view)
    RelativeLayout mProgramErrorRl;
    @BindView(R.id.program_error_ll)
    LinearLayout mProgramErrorLl;

    @BindView(R.id.empty_program_view)
    RelativeLayout mEmptyRl;
    @BindView(R.id.program_empty_page_iv)
    ImageView mEmptyProgramIv;

    @BindView(R.id.program_error_tv)
    TextView mProgramErrorTv;

    @BindView(R.id.program_coordinator_layout)
    CoordinatorLayout mProgramCoordinatorLayout;

    @BindView(R.id.pagination_error_ll)
    LinearLayout mPaginationErrorLayout;

    @BindView(R.id.whole_pagination_view)
    LinearLayout mWholePaginationView;

    @BindView(R.id.current_program_title_tv)
    TextView mProgramTitle;

    @BindView(R.id.program_more_desc_Iv)
    ImageView mMoreDescIv;

    @BindView(R.id.program_metadata_ll)
    LinearLayout mProgramMetadataLl;

    @BindView(R.id.program_channel_name)
    TextView mProgramChannelName;

    @BindView(R.id.program_channel_name_title)
    TextView mProgramChannelNameTitle;

    @BindView(R.id.program_category)
    TextView mProgramCategory;

    @BindView(R.id.program_category_title)
    TextView mProgramCategoryTitle;

    @BindView(R.id.program_genre)
    TextView mProgramGenre;

    @BindView(R.id.program_genre_title)
    TextView mProgramGenreTitle;

    @BindView(R.id.program_director)
    TextView mProgramDirector;

    @BindView(R.id.program_director_title)
    TextView mProgramDirectorTitle;

    @BindView(R.id.program_actors_name)
    TextView mActorsName;

    @BindView(R.id.program_actors_name_title)
    TextView mActorsNameTitle;

    @BindView(R.id.program_country)
    TextView mProgramCountry;

    @BindView(R.id.program_country_title)
    TextView mProgramCountryTitle;

    @BindView(R.id.program_summary)
    TextView mProgramSummary;

    @BindView(R.id.program_summary_title)
    TextView mProgramSummaryTitle;

    /**
     * Stores the model under the key that loadProgramModel reads back. putSerializable only
     * accepts a Serializable, so ProgramModel must implement it.
     */
    public static ProgramFragment newInstance(ProgramModel programModel) {
        Bundle bundle = new Bundle();
        ProgramFragment landingTvFragment = new ProgramFragment();
        bundle.putSerializable("PROGRAM_MODEL_BUNDLE_KEY", programModel);
        landingTvFragment.setArguments(bundle);

        return landingTvFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any request can start, because both the first adapter and every
        // video callback use this list.
        videos = new ArrayList<>();
        loadProgramModel();
    }

    /**
     * With no arguments, programModel stays null. onCreateView then sets no web path and onResume
     * starts no request.
     */
    private void loadProgramModel() {
        if (getArguments() != null)
            programModel = (ProgramModel) getArguments().getSerializable("PROGRAM_MODEL_BUNDLE_KEY");
        else
            programModel = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_program, container, false);
        ButterKnife.bind(this, view);

        // For a program whose id is 42 this gives
        // "?_escaped_fragment_=!/program/42/&webview_mobileapp=true".
        if (programModel != null)
            ((BaseActivity) getActivity()).setWebPath("?_escaped_fragment_=!/program/" + programModel.getId() + "/&webview_mobileapp=true");


        // Lets the first scroll that reaches the end request a page.
        canLoadMore = true;

        // Requests the next page once the last item has been scrolled into view.
        mProgramRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
                    // Checking the load-more spinner stops a second request from starting while
                    // one page is still loading, because showLoadMoreProgress makes the spinner
                    // visible before the request is sent.
                    if (canLoadMore && mProgramLoadMorePw.getVisibility() != View.VISIBLE) {
                        int totalItemCount = linearLayoutManager.getItemCount();
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        Log.i(TAG, "onScrolled: lastVisibleItemPosition: " + lastVisibleItemPosition + " totalItemCount: " + totalItemCount);
                        // With 20 rows, last visible position 19 gives 19 + 1 >= 20, so the next
                        // page is loaded. At position 18 nothing happens.
                        if (lastVisibleItemPosition + 1 >= totalItemCount && totalItemCount > 0) {
                            loadVideos();
                        }
                    }
                }
            }
        });

        mProgramErrorRl.setOnClickListener(this::onErrorViewClick);

        return view;
    }

    /**
     * If the program never loaded, the program request is retried, and it loads the videos itself
     * on success. Otherwise only the video request is retried, using the current pageIndex.
     */
    private void onErrorViewClick(View view) {
        if (loadedProgram == null) {
            loadProgram();
        } else {
            loadVideos();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The inner if belongs to this one. The fetch runs only when the list has no rows, so a
        // screen that already has rows is not reloaded on resume.
        if (programModel != null)
            if (mProgramRv.getAdapter() == null || mProgramRv.getAdapter().getItemCount() == 0) {
                bindProgramHeader();
                loadProgram();
            }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        pendingRequest = -1;
    }

    @Override
    public void updateActivityTitle() {
        // Passes an empty toolbar title; the program title is shown in mProgramTitle instead.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).updateToolbar(this, "");
    }

    @Override
    public boolean isToolbarShown() {
        return true;
    }

    @Override
    public void onVideoClick(Object playableModelObject) {
        // The host activity must implement VideoPlayerHost, or the cast throws ClassCastException.
        if (getActivity() != null)
            ((VideoPlayerHost) getActivity()).openVideo((PlayableModel) playableModelObject);
    }

    @Override
    public void onVideoPlayClick(Object playableModelObject) {
        if (getActivity() != null) {
            // Sets the play source before playVideo runs, so the source is already in place when
            // playback starts.
            AnalyticsTracker.getInstance().setPlaySource("ProgramFragment");
            ((VideoPlayerHost) getActivity()).playVideo((PlayableModel) playableModelObject);
        }
    }

    @Override
    public void onItemSelected(Object itemObject, int index) {
    }

    @Override
    public void onItemLongClick(Object selectedItemObject) {
    }

    @OnClick(R.id.program_share_fl)
    public void shareClicked(View view) {
        // Uses programModel without a null check, so it relies on the argument or the loaded
        // program being present.
        ConnectionUtils.share(getActivity(), 0, programModel);
        DeepLinkHelper.logShareEvent(getActivity(), String.valueOf(programModel.getId()), programModel.getTitle(), "Program");
    }

    @OnClick(R.id.program_more_desc_fl)
    public void showDescOnMoreClick(View view) {
        // Toggles the metadata panel and flips the arrow image upside down with rotationX 180
        // while the panel is open.
        if (mProgramMetadataLl.getVisibility() != View.VISIBLE) {
            mProgramMetadataLl.setVisibility(View.VISIBLE);
            mMoreDescIv.setRotationX(180f);
        } else {
            mProgramMetadataLl.setVisibility(View.GONE);
            mMoreDescIv.setRotationX(0f);
        }
    }

    @OnClick(R.id.current_program_title_tv)
    public void showDescOnTitleClick(View view) {
        // Same toggle as showDescOnMoreClick, so a tap on the title acts like a tap on the arrow.
        // Change both bodies together.
        if (mProgramMetadataLl.getVisibility() != View.VISIBLE) {
            mProgramMetadataLl.setVisibility(View.VISIBLE);
            mMoreDescIv.setRotationX(180f);
        } else {
            mProgramMetadataLl.setVisibility(View.GONE);
            mMoreDescIv.setRotationX(0f);
        }
    }

    private void loadProgram() {
        // The full-screen spinner stays up until a callback sets another state.
        showLoadingState();
        new ProgramLoader().loadProgram(this, new ResponseCallback<ProgramModel>() {
            @Override
            public void onSuccess(ListResponse<ProgramModel> listResponse) {
                List<ProgramModel> programs = listResponse.getItems();
                // An empty result shows the empty view and sends no video request.
                if (programs.size() > 0) {
                    programModel = programs.get(0);
                    loadedProgram = programModel;
                    // The header is bound again because the fetched model can carry a different
                    // image or title than the argument.
                    bindProgramHeader();

                    mProgramViewCount.setText(programModel.getViewCount());
                    // loadVideos runs asynchronously. At this point the adapter is null or has no
                    // rows, so loadVideos picks the full-screen spinner and not the load-more
                    // spinner.
                    loadVideos();

                    bindProgramMetadata();
                    // Builds the adapter over the still-empty videos list right away, so later
                    // pages only need notifyDataSetChanged.
                    setupEpisodesAdapter(videos);
                    DeepLinkHelper.logContentView(getActivity(), ConnectionUtils.toTrackingItem(programModel));
                } else {
                    showEmptyState();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // 400 and 404 are shown as no content, 401 opens sign-in and 403 shows an error.
                // Codes not listed here change no view.
                switch (errorCode) {
                    case 400:
                    case 404:
                        showEmptyState();
                        break;
                    case 401: {
                        Intent intent = new Intent(getContext(), SignInActivity.class);
                        // Tells the sign-in screen that the caller is SplashActivity. This
                        // fragment stays in place underneath.
                        intent.putExtra("CALLER_BUNDLE_KEY", SplashActivity.class.getSimpleName());
                        startActivity(intent);
                        break;
                    }
                    case 403:
                        showErrorState();
                        break;
                }
            }
        }, programModel.getId());
    }

    /**
     * The only state that makes the list visible. It hides both spinners and every error and empty
     * view.
     */
    private void showProgramList() {
        mProgramLoadMorePw.setVisibility(View.GONE);
        mProgramProgressWheel.setVisibility(View.GONE);
        mProgramErrorLl.setVisibility(View.GONE);
        mEmptyRl.setVisibility(View.GONE);
        mPaginationErrorLayout.setVisibility(View.GONE);
        mProgramRv.setVisibility(View.VISIBLE);
    }

    /**
     * Full-screen spinner used when there are no rows yet.
     */
    private void showLoadingState() {
        mProgramLoadMorePw.setVisibility(View.GONE);
        mProgramErrorLl.setVisibility(View.GONE);
        mProgramRv.setVisibility(View.GONE);
        mEmptyRl.setVisibility(View.GONE);
        mPaginationErrorLayout.setVisibility(View.GONE);
        mProgramProgressWheel.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the list visible and adds the spinner below it. Its visibility is what the scroll
     * listener and the empty-page branch test.
     */
    private void showLoadMoreProgress() {
        mProgramLoadMorePw.setVisibility(View.VISIBLE);
        mPaginationErrorLayout.setVisibility(View.GONE);
    }

    private void hideLoadMoreProgress() {
        mProgramLoadMorePw.setVisibility(View.GONE);
        mPaginationErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Expands the app bar so the header stays visible above the message. The text depends on
     * connectivity: online means a data error, offline means a network error.
     */
    private void showErrorState() {
        mProgramLoadMorePw.setVisibility(View.GONE);
        mProgramProgressWheel.setVisibility(View.GONE);
        mProgramRv.setVisibility(View.GONE);
        mEmptyRl.setVisibility(View.GONE);
        mPaginationErrorLayout.setVisibility(View.GONE);
        mProgramErrorLl.setVisibility(View.VISIBLE);
        mAppBarLayout.setExpanded(true);
        if (ConnectionUtils.isOnline()) {
            mProgramErrorTv.setText(getResources().getString(R.string.error_data));
        } else {
            mProgramErrorTv.setText(getResources().getString(R.string.error_network));
        }
    }

    /**
     * Sets the empty-page image each time, then hides everything but the empty view and expands
     * the app bar.
     */
    private void showEmptyState() {
        mEmptyProgramIv.setImageResource(R.drawable.ic_program);
        mProgramLoadMorePw.setVisibility(View.GONE);
        mProgramProgressWheel.setVisibility(View.GONE);
        mProgramRv.setVisibility(View.GONE);
        mProgramErrorLl.setVisibility(View.GONE);
        mPaginationErrorLayout.setVisibility(View.GONE);
        mEmptyRl.setVisibility(View.VISIBLE);
        mAppBarLayout.setExpanded(true);
    }

    private void loadVideos() {
        // Rows already shown mean this is a later page, so only the load-more spinner appears.
        // Otherwise the whole list area shows the full-screen spinner.
        if (mProgramRv.getAdapter() != null && mProgramRv.getAdapter().getItemCount() != 0)
            showLoadMoreProgress();
        else
            showLoadingState();

        new ProgramLoader().loadProgramVideos(this, new ResponseCallback<VideoModel>() {
            @Override
            public void onSuccess(ListResponse<VideoModel> listResponse) {
                List<VideoModel> tvChannels = listResponse.getItems();
                if (tvChannels.size() > 0) {
                    // New items are appended to the shared list and the adapter is notified.
                    // pageIndex is then advanced, so after page 0 loads the next request asks for
                    // page 1.
                    videos.addAll(tvChannels);
                    setupEpisodesAdapter(videos);
                    showProgramList();
                    pageIndex++;
                    canLoadMore = true;
                } else {
                    // A visible load-more spinner means rows already exist, so an empty page marks
                    // the end of the list and paging stops. Otherwise even the first page was
                    // empty, and the empty view is shown.
                    if (mProgramLoadMorePw.getVisibility() == View.VISIBLE) {
                        hideLoadMoreProgress();
                        canLoadMore = false;
                    } else {
                        showEmptyState();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Any video error stops scroll paging until a retry from the error view loads a
                // page.
                canLoadMore = false;
                showErrorState();
            }
        }, programModel.getId(), pageIndex);
    }

    private void bindProgramHeader() {
        // Runs before the program request, with the argument model, and again after the request
        // with the fetched model.
        if (getActivity() != null)
            updateActivityTitle();

        UiHelper.loadImage(programModel.getImageUrl(), mProgramImageTitle, 0);

        if (programModel != null && programModel.getTitle() != null) {
            // The title is shortened to fit the view's current pixel width with the view's own
            // paint.
            mProgramTitle.setText(UiHelper.ellipsize(programModel.getTitle(), mProgramTitle.getPaint(),
                    mProgramTitle.getWidth()));
            mProgramTitle.setSelected(true);
        }
    }

    /**
     * The first call builds the adapter and a vertical layout manager over the given list. Later
     * calls ignore the argument and only refresh the existing adapter, which still holds the first
     * list.
     */
    private void setupEpisodesAdapter(List<VideoModel> videoModels) {
        if (mProgramRv.getAdapter() != null) {
            mProgramRv.getAdapter().notifyDataSetChanged();
        } else {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            ProgramEpisodesAdapter adapter = new ProgramEpisodesAdapter(videoModels, this, true);
            mProgramRv.setHasFixedSize(true);
            mProgramRv.setAdapter(adapter);
            mProgramRv.setLayoutManager(mLayoutManager);
        }
    }

    /**
     * Each row and its label are shown together, or both hidden when the value is missing or
     * empty. Country, director and actors are hidden on every call.
     */
    private void bindProgramMetadata() {
        if (programModel.getChannel() != null) {
            // getName() is used without a null check, so a channel is expected to always carry a
            // name.
            if (programModel.getChannel().getName().isEmpty()) {
                mProgramChannelName.setVisibility(View.GONE);
                mProgramChannelNameTitle.setVisibility(View.GONE);
            } else {
                mProgramChannelName.setVisibility(View.VISIBLE);
                mProgramChannelNameTitle.setVisibility(View.VISIBLE);
                mProgramChannelName.setText(programModel.getChannel().getName());
            }
        } else {
            mProgramChannelName.setVisibility(View.GONE);
            mProgramChannelNameTitle.setVisibility(View.GONE);
        }

        if (programModel.getCategories() != null) {
            // Joins the names with commas: "News" and "Sports" give "News,Sports," and the
            // trailing comma is cut to "News,Sports". An empty list gives "" and the row is
            // hidden.
            String categories = "";
            for (CategoryModel categoryModel : programModel.getCategories()) {
                categories = categories.concat(categoryModel.getName()).concat(",");
            }
            if (categories.endsWith(",")) {
                categories = categories.substring(0, categories.length() - 1);
            }

            if (categories.isEmpty()) {
                mProgramCategory.setVisibility(View.GONE);
                mProgramCategoryTitle.setVisibility(View.GONE);
            } else {
                mProgramCategory.setVisibility(View.VISIBLE);
                mProgramCategoryTitle.setVisibility(View.VISIBLE);
                mProgramCategory.setText(categories);
            }
        } else {
            mProgramCategory.setVisibility(View.GONE);
            mProgramCategoryTitle.setVisibility(View.GONE);
        }

        if (programModel.getGenres() != null) {
            // Same joining as the categories, applied to genre names.
            String genreTags = "";
            for (Genre genre : programModel.getGenres()) {
                genreTags = genreTags.concat(genre.getName()).concat(",");
            }
            if (genreTags.endsWith(",")) {
                genreTags = genreTags.substring(0, genreTags.length() - 1);
            }

            if (genreTags.isEmpty()) {
                mProgramGenre.setVisibility(View.GONE);
                mProgramGenreTitle.setVisibility(View.GONE);
            } else {
                mProgramGenre.setVisibility(View.VISIBLE);
                mProgramGenreTitle.setVisibility(View.VISIBLE);
                mProgramGenre.setText(genreTags);
            }
        } else {
            mProgramGenre.setVisibility(View.GONE);
            mProgramGenreTitle.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" the same, so both hide the summary and its label.
        if (TextUtils.isEmpty(programModel.getSummary())) {
            mProgramSummary.setVisibility(View.GONE);
            mProgramSummaryTitle.setVisibility(View.GONE);
        } else {
            mProgramSummary.setVisibility(View.VISIBLE);
            // Turns off long-click on the summary text.
            mProgramSummary.setLongClickable(false);
            mProgramSummary.setText(programModel.getSummary());
        }

        // These three rows are hidden whatever the program holds.
        mProgramCountry.setVisibility(View.GONE);
        mProgramCountryTitle.setVisibility(View.GONE);

        mProgramDirector.setVisibility(View.GONE);
        mProgramDirectorTitle.setVisibility(View.GONE);

        mActorsName.setVisibility(View.GONE);
        mActorsNameTitle.setVisibility(View.GONE);
    }
}
