/*
 * Fills the area under the video player for the item passed to showPlayable, which is the entry
 * point. For VOD and MP4 items it asks PlayerViewModel for the video; the result comes back
 * through the LiveData observed in onViewCreated and fills the title, view count and a collapsible
 * metadata panel. For any other type it shows archive and EPG buttons and a channel strip at once.
 * Both paths swap the suggestion list child fragment. currentPlayable and currentVideo carry the
 * item between these steps and are read by the download, share and tap handlers. Those handlers
 * hand work to the host activity by casting it to MainActivity, FragmentHost or PlaybackListener.
 */
package net.jalvatec.playerfooter.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.jalvatec.ui.fragment.BaseFragment;
import core.app.base.FragmentHost;
import lib.core.data.UpdateRepository;
import lib.core.data.model.media.UserSession;
import net.jalvatec.player.Playable;
import lib.core.download.manager.DownloadCallback;
import lib.core.download.manager.VideoDownloader;
import net.jalvatec.player.viewmodel.PlayerViewModel;
import net.jalvatec.player.viewmodel.ViewModelFactory;
import lib.core.ui.AdUnits;
import lib.core.player.listener.PlaybackListener;

import net.jalvatec.R;
import net.jalvatec.ads.BannerAds;
import net.jalvatec.application.App;
import net.jalvatec.archive.datepicker.ArchiveDatePickerFragment;
import net.jalvatec.archive.result.ResultFragment;
import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.common.util.CollectionHelper;
import net.jalvatec.common.view.components.ChannelsView;
import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.GenreEntity;
import net.jalvatec.data.entity.PlayableEntity;
import net.jalvatec.data.entity.ProgramEntity;
import net.jalvatec.data.entity.ProgramTypeEntity;
import net.jalvatec.data.entity.VideoEntity;
import net.jalvatec.epg.view.EpgFragment;
import net.jalvatec.generallist.view.ObjectRecyclerFragment;
import net.jalvatec.infrastructure.helper.AccountManager;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.infrastructure.helper.JalaliDate;
import net.jalvatec.program.view.ProgramFragment;
import net.jalvatec.signin.SignInActivity;
import net.jalvatec.ui.activity.MainActivity;

/**
 * The player footer that shows video metadata and suggested videos.
 */
public class PlayerFooterFragment extends BaseFragment {

    /**
     * Also used as the tag of the suggestion child fragment, so clearPlayable can find it again
     * with findFragmentByTag.
     */
    private static final String         TAG = PlayerFooterFragment.class.getSimpleName();

    @BindView(R.id.archive_buttons_container)
    ConstraintLayout                    archiveButtonContainer;

    @BindView(R.id.appbar_layout)
    AppBarLayout                        appBarLayout;

    @BindView(R.id.channelsView)
    ChannelsView                        channelsView;

    @BindView(R.id.current_video_title_tv)
    TextView                            videoTitleTextView;

    @BindView(R.id.program_name)
    TextView                            programName;

    @BindView(R.id.program_name_title)
    TextView                            programNameTitle;

    @BindView(R.id.view_tv)
    TextView                            viewCountTextView;

    @BindView(R.id.download_iv)
    ImageView                           downloadImageView;

    @BindView(R.id.bottom_line)
    View                                bottomLineView;

    @BindView(R.id.video_options_cl)
    ConstraintLayout                    videoOptionsCl;

    @BindView(R.id.video_short_info_container)
    ConstraintLayout                    videoShortInfoContainer;

    @BindView(R.id.more_desc_tv)
    ImageView                           moreDescIv;

    @BindView(R.id.video_metadata_ll)
    ConstraintLayout                    videoMetadataLayout;

    @BindView(R.id.channel_name)
    TextView                            channelName;

    @BindView(R.id.channel_name_title)
    TextView                            channelNameTitle;

    @BindView(R.id.category)
    TextView                            category;

    @BindView(R.id.category_title)
    TextView                            categoryTitle;

    @BindView(R.id.genre)
    TextView                            genre;

    @BindView(R.id.genre_title)
    TextView                            genreTitle;

    @BindView(R.id.show_time)
    TextView                            showTime;

    @BindView(R.id.show_time_title)
    TextView                            showTimeTitle;

    @BindView(R.id.duration)
    TextView                            duration;

    @BindView(R.id.duration_title)
    TextView                            durationTitle;

    @BindView(R.id.summary)
    TextView                            summary;

    @BindView(R.id.summary_title)
    TextView                            summaryTitle;

    /**
     * Null-checked before each ad load in onVideoLoaded and showLiveLayout.
     */
    @BindView(R.id.bannerAds)
    BannerAds                           bannerAds;

    /**
     * Joins program type and genre names for display, and tests whether the download link list is
     * null or empty.
     */
    @Inject
    CollectionHelper joiner;

    @BindView(R.id.hourly_archive_button)
    TextView                            hourlyArchiveButton;

    @BindView(R.id.content_archive_button)
    TextView                            contentArchiveButton;

    @BindView(R.id.epg_button)
    TextView                            epgButton;

    @Inject
    ViewModelFactory                    viewModelFactory;

    @Inject
    AnalyticsTracker                    analytics;

    @Inject
    UserSession                         userManager;

    /**
     * Only read here for the app config download state in updateDownloadIcon.
     */
    @Inject
    UpdateRepository downloadManager;

    /**
     * Set in onViewCreated; showPlayable and onResume call loadVideo on it, so neither may run
     * before the view is created.
     */
    private PlayerViewModel             viewModel;

    /**
     * Set by showPlayable and nulled by clearPlayable; bindChannelsView and onChannelClicked read
     * it without a null check.
     */
    private PlayableEntity currentPlayable;
    /**
     * Replaced only by a successful load in onVideoLoaded or cleared by clearPlayable;
     * showPlayable does not reset it, so a live item keeps the last loaded video here.
     */
    private VideoEntity currentVideo;

    /**
     * A null channel gives false; otherwise either of the two archive flags enables the archive
     * buttons.
     */
    private boolean isArchiveAvailable(ChannelVideoEntity channelVideoModel) {
        return channelVideoModel != null
                && (channelVideoModel.hasArchive()
                        || channelVideoModel.isNewHasArchive());
    }

    @OnClick(R.id.more_desc_tv)
    public void moreClicked(View view) {
        toggleMetadata();
    }

    @OnClick(R.id.current_video_title_tv)
    public void moreTitleClicked(View view) {
        toggleMetadata();
    }

    /**
     * Flips the panel and the arrow, using rotationX 0 when closed and 180 when open. Metadata is
     * bound only on opening, so the panel shows currentVideo as it is at that moment. showPlayable
     * closes the panel and resets the arrow for each new item.
     */
    private void toggleMetadata() {
        if (videoMetadataLayout.getVisibility() == View.VISIBLE) {
            videoMetadataLayout.setVisibility(View.GONE);
            moreDescIv.setRotationX(0);

            bottomLineView.setVisibility(View.GONE);

        } else {
            videoMetadataLayout.setVisibility(View.VISIBLE);
            moreDescIv.setRotationX(180);

            bindVideoMetadata();

            bottomLineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so viewModelFactory and the other @Inject fields
        // are set before onViewCreated or any handler reads them.
        injectDependencies();

        super.onCreate(savedInstanceState);
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment is shown again for a live item, the separator line comes back; the
        // live layout also shows it in showLiveLayout.
        if (!hidden &&
                currentPlayable != null &&
                currentPlayable.getVideoType() == Playable.TYPE.LIVE) {
            bottomLineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_footer, container, false);

        ButterKnife.bind(this, view);

        // Must follow ButterKnife.bind because it reads downloadImageView.
        updateDownloadIcon();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The model is scoped to this fragment. observeData must come after this line because it
        // reads viewModel.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PlayerViewModel.class);

        observeData();
    }

    private void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    // Pins the title view to its current measured size
    private void syncTitleSize() {
        // Called through post from onVideoLoaded, so getWidth and getHeight return the laid-out
        // size. Writing them back as the layout params fixes the view to that pixel size.
        ViewGroup.LayoutParams videoTitleLayoutParams = videoTitleTextView.getLayoutParams();

        videoTitleLayoutParams.width = videoTitleTextView.getWidth();
        videoTitleLayoutParams.height = videoTitleTextView.getHeight();

        videoTitleTextView.setLayoutParams(videoTitleLayoutParams);
    }

    /**
     * SuccessResource goes to onVideoLoaded and ErrorResource to onOtherEvent. Any other Resource
     * subtype is ignored.
     */
    private void dispatchEvent(Resource<?> event) {
        if (event instanceof SuccessResource) {
            onVideoLoaded((SuccessResource<VideoEntity>)event);

        } else if (event instanceof ErrorResource) {
            onOtherEvent((ErrorResource<?>)event);
        }
    }

    /**
     * Linear scan of the AccountManager channel list by playable id. The matching entry is cast to
     * ChannelVideoEntity, and null is returned when nothing matches.
     */
    private ChannelVideoEntity findChannelVideo(int selectedItemId) {
        for (PlayableEntity model : AccountManager.getInstance().getChannels()) {
            if (model.getPlayableId() == selectedItemId)
                return (ChannelVideoEntity) model;
        }

        return null;
    }

    /**
     * Position in the same channel list, used as the ChannelsView selection; for example, ids 5,
     * 9, 12 with playableId 9 give 1, and an absent id gives -1.
     */
    private int indexOfPlayable(int playableId) {
        List<PlayableEntity> models = AccountManager.getInstance().getChannels();

        for (int index = 0; index < models.size(); index++) {
            if (models.get(index).getPlayableId() == playableId)
                return index;
        }

        return -1;
    }

    private void onOtherEvent(ErrorResource<?> event) {
    }

    private void onVideoLoaded(SuccessResource<VideoEntity> event) {
        // Assumes the success payload is non-null; every line below reads from it.
        currentVideo = event.getData();

        ProgramEntity programModel = currentVideo.getProgramModel();
        if (programModel != null && programModel.getTitle() != null) {
            // If isSingleton is 0, the text is the program title and the video title joined by " _
            // ", for example "News _ Part 3". If it is 1, the text is the program title alone. Any
            // other value leaves the previous text in place.
            if (programModel.getIsSingleton() == 0) {
                String videoTitle = programModel.getTitle() + " _ " + currentVideo.getVideoTitle();
                videoTitleTextView.setText(videoTitle);

            } else if (programModel.getIsSingleton() == 1) {
                videoTitleTextView.setText(programModel.getTitle());
            }

            // Checks the resulting text, so an empty title hides the view instead of leaving a
            // blank row.
            if (TextUtils.isEmpty(videoTitleTextView.getText())) {
                videoTitleTextView.setVisibility(View.GONE);

            } else {
                // Sizing is posted so it runs after the new text has been laid out.
                videoTitleTextView.setSelected(true);
                videoTitleTextView.post(() -> syncTitleSize());
                videoTitleTextView.setVisibility(View.VISIBLE);
            }
        }

        // Switches to the VOD layout; showLiveLayout sets the same views the opposite way.
        archiveButtonContainer.setVisibility(View.GONE);
        channelsView.setVisibility(View.GONE);
        bottomLineView.setVisibility(View.GONE);
        videoShortInfoContainer.setVisibility(View.VISIBLE);
        moreDescIv.setVisibility(View.VISIBLE);
        videoOptionsCl.setVisibility(View.VISIBLE);

        viewCountTextView.setText(String.valueOf(currentVideo.getViewCount()));

        if (bannerAds != null) {
            // The ad unit key is the class name plus "-vod"; the live layout uses "-live".
            bannerAds.loadAds(AdUnits.UNIT_IDS.get(PlayerFooterFragment.class.getName() + "-vod"), ContentHelper.getAdParams(currentVideo));
        }
    }

    private void observeData() {
        viewModel.getVideoResult().observe(getViewLifecycleOwner(), event -> dispatchEvent(event));
    }

    /**
     * A null list hides the label and value. So does a list whose joined titles give an empty
     * string.
     */
    private void bindCategory(VideoEntity videoModel) {
        if (videoModel.getProgramTypeModels() != null) {
            final String programTypes = joiner.join(videoModel.getProgramTypeModels(), "، ", ProgramTypeEntity::getTitle);

            if (programTypes.isEmpty()) {
                category.setVisibility(View.GONE);
                categoryTitle.setVisibility(View.GONE);

            } else {
                category.setVisibility(View.VISIBLE);
                categoryTitle.setVisibility(View.VISIBLE);

                category.setText(programTypes);
            }

        } else {
            category.setVisibility(View.GONE);
            categoryTitle.setVisibility(View.GONE);
        }
    }

    private void bindChannel(VideoEntity videoModel) {
        if (videoModel.getChannelVideoModel() != null) {
            channelName.setVisibility(View.VISIBLE);
            channelNameTitle.setVisibility(View.VISIBLE);

            channelName.setText(videoModel.getChannelVideoModel().getName());
        } else {
            channelName.setVisibility(View.GONE);
            channelNameTitle.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty duration hides the label and value; any other string is shown as given.
     */
    private void bindDuration(VideoEntity videoModel) {
        if (TextUtils.isEmpty(videoModel.getDurationMins())) {
            duration.setVisibility(View.GONE);
            durationTitle.setVisibility(View.GONE);

        } else {
            duration.setVisibility(View.VISIBLE);
            durationTitle.setVisibility(View.VISIBLE);
            duration.setText(videoModel.getDurationMins());
        }
    }

    /**
     * Same rule as bindCategory, applied to genre names.
     */
    private void bindGenre(VideoEntity videoModel) {
        if (videoModel.getProgramGenresModels() != null) {
            final String genres = joiner.join(videoModel.getProgramGenresModels(), "، ", GenreEntity::getName);

            if (genres.isEmpty()) {
                genre.setVisibility(View.GONE);
                genreTitle.setVisibility(View.GONE);

            } else {
                genre.setVisibility(View.VISIBLE);
                genreTitle.setVisibility(View.VISIBLE);

                genre.setText(genres);
            }

        } else {
            genre.setVisibility(View.GONE);
            genreTitle.setVisibility(View.GONE);
        }
    }

    /**
     * The value is split on spaces. With two or more pieces, the first two are joined around a
     * fixed label and any later pieces are dropped; a value with no space is shown unchanged.
     */
    private void bindShowTime(VideoEntity videoModel) {
        if (TextUtils.isEmpty(videoModel.getShowTime())) {
            showTime.setVisibility(View.GONE);
            showTimeTitle.setVisibility(View.GONE);

        } else {
            final String[] dateTime = videoModel.getShowTime().split(" ");
            String dateTimeString = videoModel.getShowTime();

            if (dateTime.length > 1) {
                dateTimeString = dateTime[0] + " ساعت " + dateTime[1];
            }

            showTime.setVisibility(View.VISIBLE);
            showTimeTitle.setVisibility(View.VISIBLE);

            showTime.setText(dateTimeString);
        }
    }

    /**
     * Long click is turned off on the summary text before it is shown.
     */
    private void bindSummary(VideoEntity videoModels) {
        if (TextUtils.isEmpty(videoModels.getDescription())) {
            summary.setVisibility(View.GONE);
            summaryTitle.setVisibility(View.GONE);

        } else {
            summary.setLongClickable(false);
            summary.setVisibility(View.VISIBLE);
            summaryTitle.setVisibility(View.VISIBLE);
            summary.setText(videoModels.getDescription());
        }
    }

    /**
     * Runs only from showLiveLayout. The buttons are shown only when the channel is found and has
     * either archive flag.
     */
    private void bindArchiveButtons(int selectedItemId) {
        final ChannelVideoEntity channelVideoModel = findChannelVideo(selectedItemId);

        if (isArchiveAvailable(channelVideoModel)) {
            // Locale.ENGLISH keeps the digits ASCII so the split pieces parse with
            // Integer.parseInt. The three pieces are year, month and day, in that order, for the
            // JalaliDate constructor.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String dateStr = dateFormat.format(new Date());
            String[] dateSplit = dateStr.split("-");

            JalaliDate jalaliDate = new JalaliDate(Integer.parseInt(dateSplit[0]),
                    Integer.parseInt(dateSplit[1]),
                    Integer.parseInt(dateSplit[2]));

            // The date is captured once when the buttons are bound, so a tap made after the day
            // changes still uses the earlier date. Both buttons share one listener, and
            // onArchiveButtonClicked tells them apart by view id.
            View.OnClickListener archiveButtonClickListener = view -> {
                PlayerFooterFragment.this.onArchiveButtonClicked(channelVideoModel, jalaliDate, view);
            };

            hourlyArchiveButton.setOnClickListener(archiveButtonClickListener);
            contentArchiveButton.setOnClickListener(archiveButtonClickListener);

            hourlyArchiveButton.setVisibility(View.VISIBLE);
            contentArchiveButton.setVisibility(View.VISIBLE);

        } else {
            hourlyArchiveButton.setVisibility(View.GONE);
            contentArchiveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads currentPlayable for the selected index, so it must run after showPlayable sets that
     * field.
     */
    private void bindChannelsView() {
        final List channels = AccountManager.getInstance().getChannels();

        channelsView.setChannels(channels);
        channelsView.setChannelClickListener(this::onChannelClicked);
        channelsView.setSelectedChannel(indexOfPlayable(currentPlayable.getPlayableId()));
        channelsView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the id is captured; the channel is looked up again when the button is tapped.
     */
    private void bindEpgButton(int selectedItemId) {
        epgButton.setOnClickListener(view -> onEpgClicked(selectedItemId, view));
    }

    /**
     * Nothing is added when ContentHelper.isRestricted is true. The query key is channel_id for
     * channels and episode_id for anything else, and the list tag follows the same split.
     */
    private void loadSuggestions() {
        boolean notAllowed = ContentHelper.isRestricted(requireContext());
        if (notAllowed) {
            return;

        } else {
            HashMap<String, String> args = new HashMap<>();

            // For example, a channel with id 42 yields channel_id=42, while any other playable
            // with id 42 yields episode_id=42.
            args.put(
                    currentPlayable instanceof ChannelVideoEntity ? "channel_id" : "episode_id",
                    String.valueOf(currentPlayable.getPlayableId()));

            ObjectRecyclerFragment.ObjectRecyclerFragmentBuilder fragmentBuilder =
                    new ObjectRecyclerFragment.ObjectRecyclerFragmentBuilder();

            fragmentBuilder.setWebServiceMethod("/episodes/suggested");
            fragmentBuilder.setWebServiceArgs(args);
            fragmentBuilder.setTitle(getString(R.string.suggestion_list));
            fragmentBuilder.setSwipeRefreshEnabled(true);

            fragmentBuilder.setTag(currentPlayable instanceof ChannelVideoEntity ?
                    "LiveSuggestion" : "VodSuggestion");

            ObjectRecyclerFragment fragment = fragmentBuilder.build();

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // replace with TAG keeps a single suggestion list in the container and lets
            // clearPlayable remove it by tag.
            fragmentTransaction.replace(R.id.suggested_episodes_container, fragment, TAG);

            fragmentTransaction.commit();
        }
    }

    /**
     * The live counterpart of onVideoLoaded. It runs directly from showPlayable, with no load
     * through the view model.
     */
    private void showLiveLayout(PlayableEntity startUpData) {
        archiveButtonContainer.setVisibility(View.VISIBLE);
        bindArchiveButtons(startUpData.getPlayableId());
        bindEpgButton(startUpData.getPlayableId());

        videoShortInfoContainer.setVisibility(View.GONE);

        bottomLineView.setVisibility(View.VISIBLE);

        moreDescIv.setVisibility(View.GONE);
        videoOptionsCl.setVisibility(View.GONE);

        bindChannelsView();

        if (bannerAds != null) {
            bannerAds.loadAds(AdUnits.UNIT_IDS.get(PlayerFooterFragment.class.getName() + "-live"), ContentHelper.getAdParams(startUpData));
        }
    }

    private void updateDownloadIcon() {
        if (downloadImageView != null) {
            // The icon is shown only when the config download state equals 1; any other value
            // hides it.
            if (downloadManager.getAppConfig().getDownloadState() == 1) {
                downloadImageView.setVisibility(View.VISIBLE);

            } else {
                downloadImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns without doing anything if the fragment is detached or the item is null. It needs
     * viewModel and the bound views, so it must be called after onViewCreated.
     */
    public void showPlayable(PlayableEntity startUpData) {
        if (getActivity() == null
                || !isAdded()
                || startUpData == null) {
            return;
        }

        currentPlayable = startUpData;

        // Suggestions are swapped for every item type, before the VOD/live split.
        loadSuggestions();

        if (startUpData.getVideoType() == Playable.TYPE.VOD
                || startUpData.getVideoType() == Playable.TYPE.MP4) {
            // The VOD layout switch happens later, in onVideoLoaded, when the result arrives.
            viewModel.loadVideo(startUpData.getPlayableId(), 1);

        } else {
            showLiveLayout(startUpData);
        }

        videoMetadataLayout.setVisibility(View.GONE);
        moreDescIv.setRotationX(0);

        // Expands the app bar without animation so the new item's header is visible.
        appBarLayout.setExpanded(true, false);
    }

    /**
     * Removes the suggestion list and forgets the current item, so later handlers see no playable
     * or video.
     */
    public void clearPlayable() {
        FragmentManager fragmentManager;

        fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);

        if (fragment != null) {
            // commit throws IllegalStateException once the fragment manager has saved state; that
            // exception is caught here and ignored, and the fields are still cleared.
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();

            } catch (IllegalStateException e) {
            }
        }

        currentPlayable = null;
        currentVideo = null;
    }

    @OnClick(R.id.download_iv)
    public void onVideoDownloadClicked(View view) {
        // A logged-out user goes to sign-in. A logged-in user with no video or no links gets no
        // action.
        if (userManager.isLoggedIn()) {
            if (currentVideo != null && !joiner.isNullOrEmpty(currentVideo.getDownloadLinks())) {
                // With more than one link, a picker dialog chooses the index. With exactly one
                // link, index 0 is downloaded directly.
                if (currentVideo.getDownloadLinks().size() > 1) {
                    FragmentManager fragmentManager = getFragmentManager();

                    if (fragmentManager != null) {
                        DownloadLinkSelectionFragment fragment =
                                DownloadLinkSelectionFragment.newInstance(currentVideo);

                        fragment.setOnLinkSelectedListener((index) -> startDownload(index));
                        fragment.show(fragmentManager, null);
                    }

                } else {
                    startDownload(0);
                }
            }

        } else {
            openSignIn();
        }
    }

    @Override
    public void onFragmentShown() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume requests the current item again through the view model, whatever its type.
        // The result takes the same observer path as a fresh load.
        if (currentPlayable != null) {
            viewModel.loadVideo(currentPlayable.getPlayableId(), 1);
        }
    }

    @Override
    public void onFragmentHidden() {

    }

    @OnClick(R.id.share_iv)
    public void onShareClicked(View view) {
        if (getActivity() == null) return;

        // The share call runs before the analytics check, so the share happens even when no event
        // is tracked.
        ContentHelper.share(getActivity(), currentVideo);

        // Tracking needs the item to be a VideoEntity and a loaded video with a program. The
        // details string is the program title and the video title joined by "_".
        if (currentPlayable != null &&
                currentPlayable instanceof VideoEntity &&
                currentVideo != null &&
                currentVideo.getProgramModel() != null) {
            String eItemDetails = currentVideo.getProgramModel().getTitle() +
                    "_" + currentVideo.getVideoTitle();

            analytics.trackShare(String.valueOf(currentPlayable.getPlayableId()), eItemDetails, "Episode");
        }
    }

    private void onArchiveButtonClicked(
            ChannelVideoEntity channelVideoModel,
            JalaliDate jalaliDate,
            View v) {
        // The date picker is pushed first, so the result fragment pushed below sits on top of it.
        openArchiveDatePicker();

        int mode;
        // The hourly button passes mode 100 and the other button passes 200. Each also sends its
        // own shortcut action to analytics.
        if (v.getId() == R.id.hourly_archive_button) {
            mode = 100;

            analytics.trackChannelAction(channelVideoModel.getDescriptor(), "ShortcutHA");

        } else {
            mode = 200;

            analytics.trackChannelAction(channelVideoModel.getDescriptor(), "ShortcutCA");
        }

        openResult(
                channelVideoModel,
                jalaliDate,
                mode);
    }

    private void onChannelClicked(ChannelVideoEntity channelModel) {
        // Taps on the channel that is already playing are ignored. Otherwise the activity starts
        // live playback of the tapped channel.
        if (currentPlayable.getPlayableId() != channelModel.getPlayableId() &&
                getActivity() != null &&
                isAdded()) {
            ((PlaybackListener)getActivity()).playLive(channelModel);
        }
    }

    /**
     * Looks the channel up by id and returns quietly if it is gone, then opens its EPG by
     * descriptor and collapses the player.
     */
    private void onEpgClicked(int selectedItemId, View v) {
        ChannelVideoEntity channel = findChannelVideo(selectedItemId);
        if (channel == null) return;
        analytics.trackChannelAction(channel.getDescriptor(), "EPG");

        MainActivity activity = (MainActivity) getActivity();
        activity.pushFragment(EpgFragment.newInstance(channel.getDescriptor()));
        activity.collapsePlayer();
    }

    private void onProgramClicked(VideoEntity videoModel, View v) {
        // Needs both an attached activity and a program to open the program page.
        if (getActivity() == null || videoModel.getProgramModel() == null) return;

        ((FragmentHost)getActivity()).pushFragment(
                ProgramFragment.newInstance(videoModel.getProgramModel().getId()));

        ((PlaybackListener)getActivity()).collapsePlayer();
    }

    private void bindVideoMetadata() {
        // With no loaded video, the panel keeps whatever content it had before.
        if (currentVideo == null) return;

        bindProgramName(currentVideo);
        bindChannel(currentVideo);
        bindCategory(currentVideo);
        bindGenre(currentVideo);
        bindShowTime(currentVideo);
        bindDuration(currentVideo);
        bindSummary(currentVideo);
    }

    private void bindProgramName(VideoEntity videoModel) {
        ProgramEntity programModel = videoModel.getProgramModel();
        // Only items with isSingleton equal to 0 show a program row. Tapping that row opens the
        // program page through onProgramClicked.
        if (programModel != null && programModel.getIsSingleton() == 0) {
            programName.setVisibility(View.VISIBLE);
            programNameTitle.setVisibility(View.VISIBLE);
            programName.setText(videoModel.getProgramModel().getTitle());

            programName.setOnClickListener(v -> onProgramClicked(videoModel, v));

        } else {
            programName.setVisibility(View.GONE);
            programNameTitle.setVisibility(View.GONE);
        }
    }

    private void openArchiveDatePicker() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            // Switches the activity to tab 3 before pushing the date picker onto it.
            activity.openTab(3);

            activity.pushFragment(new ArchiveDatePickerFragment());
        }
    }

    private void startDownload(int index) {
        MainActivity activity = (MainActivity) getActivity();

        if (activity != null && isAdded()) {
            // index picks an entry of currentVideo's download links. The activity is cast to
            // DownloadCallback to receive progress, and the profile screen is shown afterwards.
            VideoDownloader.getInstance().startDownload((DownloadCallback)getActivity(),
                    index, currentVideo);

            activity.showProfile();
        }
    }

    private void openResult(
            ChannelVideoEntity channel,
            JalaliDate jalaliDate,
            int mode) {
        final FragmentHost activity = (FragmentHost) getActivity();

        if (activity == null) {
            return;
        }

        // The date is passed as separate year, month and day values, along with the channel
        // descriptor, id, name and the mode from onArchiveButtonClicked.
        activity.pushFragment(ResultFragment.newInstance(
                jalaliDate.getYear(),
                jalaliDate.getMonth(),
                jalaliDate.getDay(),
                channel.getDescriptor(),
                channel.getPlayableId(),
                channel.getName(),
                mode
        ));

        ((MainActivity)getActivity()).collapsePlayer();
    }

    private void openSignIn() {
        Intent intent = new Intent(getActivity(), SignInActivity.class);

        // The extra gives the sign-in screen a download-specific title string.
        intent.putExtra(
                "DOWNLOAD_TITLE_BUNDLE_KEY",
                getString(R.string.download_sign_in_txt));

        startActivity(intent);
    }
}
