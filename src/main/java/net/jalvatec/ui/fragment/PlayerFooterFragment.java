/*
 * Drives the info panel under the player for whichever playable setVideo receives. VOD and MP4
 * items get a title, a view count, an expandable Episode metadata section and options. Other types
 * get archive and EPG shortcuts plus a horizontal suggestion list built from PlaybackHelper's
 * playables, with the current item highlighted and scrolled to. currentVideo is the shared state
 * read by the share, download, metadata and suggestion handlers, and setVideo moves the active
 * flag to each new item. Clicks act through the host activity, which is cast to MainActivity,
 * FilePlaybackView and DownloadCallback, so the host must implement these.
 */
package net.jalvatec.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.jalvatec.R;
import net.jalvatec.ads.BannerAds;
import net.jalvatec.application.App;
import net.jalvatec.archive.datepicker.ArchiveDatePickerFragment;
import net.jalvatec.archive.result.ResultFragment;
import net.jalvatec.data.DataRepository;
import net.jalvatec.data.source.video.AccessChecker;
import net.jalvatec.player.Playable;
import net.jalvatec.data.entity.CategoryFormatter;
import net.jalvatec.data.entity.PlayableEntity;
import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.Episode;
import net.jalvatec.data.entity.GenreFormatter;
import net.jalvatec.epg.view.EpgFragment;
import net.jalvatec.infrastructure.adapter.suggestion.SuggestionAdapter;
import net.jalvatec.infrastructure.callback.FilePlaybackView;
import net.jalvatec.infrastructure.helper.AnalyticsHelper;
import net.jalvatec.infrastructure.helper.ArchiveDate;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.infrastructure.helper.PlaybackHelper;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.model.BottomSheetModel;
import net.jalvatec.infrastructure.model.Consts;
import net.jalvatec.player.player.TwPlayer;
import net.jalvatec.program.view.ProgramFragment;
import net.jalvatec.signin.SignInActivity;
import net.jalvatec.ui.activity.BaseActivity;
import net.jalvatec.ui.activity.MainActivity;
import net.jalvatec.ui.bottomsheet.BottomSheetHelper;
import net.jalvatec.download.manager.DownloadCallback;
import net.jalvatec.download.manager.DownloadStatuses;
import net.jalvatec.util.text.ListFormatter;

@SuppressLint("ValidFragment")
public class PlayerFooterFragment
        extends BaseFragment {

    private static final String TAG = "PlayerFooterFragment";
    /**
     * Time of the last accepted tap on the already-current suggestion, used to ignore repeats
     * within 1000 ms.
     */
    private long lastItemClickTime = 0L;
    private DataRepository dataSource;
    private PlaybackHelper playerDataManager;
    /**
     * Assigned only when setVideo shows a non-VOD type, so after a VOD it still refers to the last
     * live player; onSuggestionSelected reads it to skip re-playing.
     */
    private TwPlayer player;
    /**
     * Marked active in setVideo and unmarked when another video replaces it; setCurrentVideo
     * replaces it without touching that flag.
     */
    private PlayableEntity currentVideo;

    @BindView()
    LinearLayout archiveButtonContainer;
    @BindView()
    TextView hourlyArchiveButton;
    @BindView()
    TextView contentArchiveButton;
    @BindView()
    TextView epgButton;
    @BindView()
    BannerAds bannerAds;

    @BindView()
    RecyclerView mSuggestionLiveRv;
    @BindView()
    TextView mVideoTitle;
    @BindView()
    LinearLayout mVideoShortInfoContainer;
    @BindView()
    FrameLayout mMoreDescFl;
    @BindView()
    ImageView mMoreDescTv;
    @BindView()
    LinearLayout mVideoMetadataLl;
    @BindView()
    View mBottomLine;
    @BindView()
    FrameLayout mDownloadFl;
    //Metadata
    @BindView()
    TextView programName;
    @BindView()
    TextView channelName;
    @BindView()
    TextView category;
    @BindView()
    TextView genre;
    @BindView()
    TextView showTime;
    @BindView()
    TextView duration;
    @BindView()
    TextView summary;
    @BindView()
    TextView country;
    @BindView()
    TextView director;
    @BindView()
    TextView actorsName;
    @BindView()
    TextView programNameTitle;
    @BindView()
    TextView channelNameTitle;
    @BindView()
    TextView categoryTitle;
    @BindView()
    TextView genreTitle;
    @BindView()
    TextView showTimeTitle;
    @BindView()
    TextView durationTitle;
    @BindView()
    TextView summaryTitle;
    @BindView()
    TextView countryTitle;
    @BindView()
    TextView directorTitle;
    @BindView()
    TextView actorsNameTitle;
    @BindView()
    TextView mViewCount;
    @BindView()
    RelativeLayout mOptionsRl;
    private ListFormatter formatter;
    private AccessChecker accessChecker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared singleton whose playables list feeds the suggestions, the index lookup and the
        // channel lookup.
        playerDataManager = PlaybackHelper.getInstance();
        dataSource = new DataRepository(App.context);
        accessChecker = new AccessChecker(dataSource);
        formatter = new ListFormatter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fr_player_footer, container, false);
        ButterKnife.bind(this, rootView);

        updateDownloadVisibility();

        return rootView;
    }

    private void updateDownloadVisibility() {
        if (mDownloadFl != null) {
            // Only a stored download state of 1 shows the download button; any other value hides
            // it.
            if (dataSource.getSettings().getDownloadState() == 1) {
                mDownloadFl.setVisibility(View.VISIBLE);
            } else {
                mDownloadFl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFragmentShown() {

    }

    @Override
    public void onFragmentHidden() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, a live video gets its divider line back, and other
        // types keep their current visibility.
        if (!hidden) {
            if (currentVideo != null && currentVideo.getVideoType() == Playable.TYPE.LIVE) {
                mBottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick()
    public void moreClicked(View view) {
        // Only Episodes expand. For any other type, or null, the section is forced closed, so
        // bindMetadata's cast is never reached with another type.
        if (currentVideo instanceof Episode) {
            if (mVideoMetadataLl.getVisibility() != View.VISIBLE) {
                mVideoMetadataLl.setVisibility(View.VISIBLE);
                // The arrow is flipped by a 180-degree X rotation while expanded and reset to 0
                // when collapsed.
                mMoreDescTv.setRotationX(180);
                // Metadata is rebound on each expand, so it reflects the video current at that
                // moment.
                bindMetadata();
                mBottomLine.setVisibility(View.VISIBLE);
            } else {
                mVideoMetadataLl.setVisibility(View.GONE);
                mMoreDescTv.setRotationX(0);
                mBottomLine.setVisibility(View.GONE);
            }
        } else {
            mVideoMetadataLl.setVisibility(View.GONE);
            mMoreDescTv.setRotationX(0);
            mBottomLine.setVisibility(View.GONE);
        }

    }

    @OnClick()
    public void moreTitleClicked(View view) {
        // Only null or an Episode reaches bindMetadata's cast; other types are ignored.
        if (currentVideo != null && !(currentVideo instanceof Episode)) return;
        if (mVideoMetadataLl.getVisibility() != View.VISIBLE) {
            mVideoMetadataLl.setVisibility(View.VISIBLE);
            mMoreDescTv.setRotationX(180);
            bindMetadata();
            mBottomLine.setVisibility(View.VISIBLE);
        } else {
            mVideoMetadataLl.setVisibility(View.GONE);
            mMoreDescTv.setRotationX(0);
            mBottomLine.setVisibility(View.GONE);
        }
    }

    @OnClick()
    public void onShareClicked(View view) {
        if (getActivity() == null) return;
        ContentHelper.shareContent(getActivity(), currentVideo);
        // Sharing runs first for any current video, but analytics records only Episodes with a
        // program, under the playable id and a "program title_episode title" string.
        if (currentVideo != null && currentVideo instanceof Episode && ((Episode) currentVideo).getProgram() != null) {
            String content = ((Episode) currentVideo).getProgram().getTitle() + "_" + ((Episode) currentVideo).getTitle();
            AnalyticsHelper.logShare(getActivity(),
                String.valueOf(currentVideo.getPlayableId()),
                content,
                "Episode");
        }
    }

    @OnClick()
    public void onVideoDownloadClicked(View view) {
        // Signed-out users are sent to sign-in with a download-specific title instead of
        // downloading.
        if (accessChecker.isSignedIn()) {
            if (currentVideo == null) return;
            // With more than one download link the user picks a quality from a bottom sheet, and
            // the cast requires such an item to be an Episode. With zero or one link, the download
            // starts at link index 0.
            if (currentVideo.getDownloadLinks() != null
                && currentVideo.getDownloadLinks().size() > 1) {
                Episode episode = (Episode) currentVideo;
                BottomSheetHelper.getInstance(null)
                    .showDownloadOptions(episode, this::onDownloadQualitySelected);
            } else {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                DownloadStatuses.getInstance().startDownload((DownloadCallback) getActivity(), 0, currentVideo);
                ((MainActivity) getActivity()).onDownloadStarted();
            }
        } else {
            Intent signInIntent = new Intent(getActivity(), SignInActivity.class);
            signInIntent.putExtra("DOWNLOAD_TITLE_BUNDLE_KEY",
                getString(R.string.download_sign_in_txt));
            startActivity(signInIntent);
        }
    }

    /**
     * position is the row picked in the sheet and is passed to startDownload as the link index.
     * The sheet is dismissed before the attach check, so it closes even if the fragment is gone.
     */
    private void onDownloadQualitySelected(BottomSheetModel model, int position) {
        BottomSheetHelper.getInstance(null).dismiss();
        if (getActivity() == null || !isAdded()) {
            return;
        }
        DownloadStatuses.getInstance().startDownload((DownloadCallback) getActivity(), position, currentVideo);
        ((MainActivity) getActivity()).onDownloadStarted();
    }

    //Fragment methods
    public void setVideo(PlayableEntity video, TwPlayer player) {
        // Ignored while detached, because the bound views are only usable when added. A null video
        // is also ignored and leaves the current one in place.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (video == null) return;

        // Only one playable is active at a time: the previous one is unmarked before the new one
        // is marked.
        if (currentVideo != null) {
            currentVideo.setActive(false);
        }

        video.setActive(true);
        currentVideo = video;

        if (currentVideo instanceof Episode) {
            Episode episode = (Episode) currentVideo;

            if (episode.getProgram() != null
                && episode.getProgram().getTitle() != null) {

                String mainText;
                int programType = episode.getProgram().getType();
                // Program type 0 shows "program _ episode" and type 1 shows the program title
                // alone. Any other type leaves the previous title text, and the visibility check
                // below then uses that text.
                if (programType == 0) {
                    String prog = episode.getProgram().getTitle();
                    mainText = prog + " _ " + episode.getTitle();
                    mVideoTitle.setText(UiHelper.ellipsize(mainText,
                        mVideoTitle.getPaint(),
                        mVideoTitle.getWidth()));
                } else if (programType == 1) {
                    mainText = episode.getProgram().getTitle();

                    mVideoTitle.setText(UiHelper.ellipsize(mainText,
                        mVideoTitle.getPaint(),
                        mVideoTitle.getWidth()));
                }

                mVideoTitle.setSelected(true);

                if (mVideoTitle.getText() != null && mVideoTitle.getText().length() > 0) {
                    mVideoTitle.setVisibility(View.VISIBLE);
                } else {
                    mVideoTitle.setVisibility(View.GONE);
                }
            }
        }

        // VOD and MP4 share one layout; every other type, live included, falls to the archive, EPG
        // and suggestions branch.
        if (currentVideo.getVideoType() == Playable.TYPE.VOD || currentVideo.getVideoType() == Playable.TYPE.MP4) {
            //vod
            archiveButtonContainer.setVisibility(View.GONE);
            mSuggestionLiveRv.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.GONE);

            mVideoShortInfoContainer.setVisibility(View.VISIBLE);
            mMoreDescFl.setVisibility(View.VISIBLE);
            mOptionsRl.setVisibility(View.VISIBLE);

            mViewCount.setText(String.valueOf(currentVideo.getViewCount()));
            //Ads
            if (bannerAds != null) {
                // The ad scope is looked up by this class's name plus a -vod or -live suffix, and
                // the ad parameters come from the video.
                bannerAds.loadAd(Consts.adScopeIds.get(this.getClass().getName() + "-vod"),
                    ContentHelper.getAdParams(currentVideo));
            }

        } else {
            //live
            this.player = player;

            // Archive and EPG buttons are rewired on every call, so their listeners capture the id
            // of the video just set.
            archiveButtonContainer.setVisibility(View.VISIBLE);

            setupArchiveButtons(video.getPlayableId());
            setupEpgButton(video.getPlayableId());

            mVideoShortInfoContainer.setVisibility(View.GONE);

            mBottomLine.setVisibility(View.GONE);
            mMoreDescFl.setVisibility(View.GONE);
            mOptionsRl.setVisibility(View.GONE);

            mSuggestionLiveRv.setVisibility(View.VISIBLE);

            //suggestions
            int index = indexOfPlayable(video.getPlayableId());

            // The suggestion list is built from PlaybackHelper's playables only when there is no
            // adapter or it is empty; later calls keep the existing adapter. The index above is
            // computed from the helper's current list.
            if (mSuggestionLiveRv.getAdapter() == null ||
                mSuggestionLiveRv.getAdapter().getItemCount() == 0) {
                setupSuggestions(playerDataManager.getPlayables());
            }

            // When the id is not found (-1), the highlight and scroll stay as they were. If the
            // channel is third in the list, index is 2: that row is selected and, 100 ms later via
            // a Handler, scrolled to.
            if (index >= 0) {
                ((SuggestionAdapter) mSuggestionLiveRv.getAdapter()).setSelectedPosition(index);
                new Handler().postDelayed(() -> scrollSuggestionTo(index), 100);
            }

            if (bannerAds != null) {
                bannerAds.loadAd(Consts.adScopeIds.get(this.getClass().getName() + "-live"),
                    ContentHelper.getAdParams(video));
            }
        }

        // Whatever the type, a new video starts with metadata collapsed and the arrow reset.
        mVideoMetadataLl.setVisibility(View.GONE);
        mMoreDescTv.setRotationX(0);


        // For LIVE this restores the divider that the branch above hid. Other non-VOD types keep
        // it hidden unless setupSuggestions just ran, since that shows it.
        if (currentVideo.getVideoType() == Playable.TYPE.LIVE) {
            mSuggestionLiveRv.setVisibility(View.VISIBLE);
            mBottomLine.setVisibility(View.VISIBLE);
        }

    }

    private void scrollSuggestionTo(int index) {
        mSuggestionLiveRv.scrollToPosition(index);
    }

    private void setupEpgButton(int descriptor) {
        // The value passed in is the playable id; the lambda captures it so the channel is looked
        // up again at click time.
        epgButton.setOnClickListener(v -> onEpgClicked(descriptor, v));
    }

    private void onEpgClicked(int descriptor, View v) {
        // findEntity returns null when the channel is no longer in the playables list, and the
        // click then does nothing.
        ChannelVideoEntity channel = findEntity(descriptor);
        if (channel == null) return;
        // The event is logged under the channel's descriptor, and the EPG opens for that
        // descriptor rather than the playable id.
        AnalyticsHelper.logEvent(getContext(), channel.getDescriptor(), "EPG");

        MainActivity mActivity = (MainActivity) getActivity();
        Fragment fragment = EpgFragment.newInstance(channel.getDescriptor());
        mActivity.openFragment(fragment);
        mActivity.onFragmentOpened();
    }

    private void setupArchiveButtons(int descriptor) {
        // The channel found here and today's date are captured by the click listener, so a tap
        // long after setup still uses the channel and day from setup.
        ChannelVideoEntity channel = findEntity(descriptor);
        boolean hasArchive = hasArchive(channel);

        if (hasArchive) {
            // Locale.ENGLISH keeps the digits ASCII so parseInt can read them. Splitting on '-'
            // gives year, month and day, and parseInt drops leading zeros, so a month of 03
            // becomes 3.
            SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String selectedDate = fullFormat.format(new Date());
            String[] splitted = selectedDate.split("-");
            ArchiveDate selectedArchiveDate =
                    new ArchiveDate(Integer.parseInt(splitted[0]),
                            Integer.parseInt(splitted[1]),
                            Integer.parseInt(splitted[2]));

            View.OnClickListener buttonsClickListener = v -> onArchiveButtonClicked(channel, selectedArchiveDate, v);

            // Both buttons share one listener, which tells them apart by view id.
            hourlyArchiveButton.setOnClickListener(buttonsClickListener);
            contentArchiveButton.setOnClickListener(buttonsClickListener);

            hourlyArchiveButton.setVisibility(View.VISIBLE);
            contentArchiveButton.setVisibility(View.VISIBLE);
        } else {
            hourlyArchiveButton.setVisibility(View.GONE);
            contentArchiveButton.setVisibility(View.GONE);
        }
    }

    private void onArchiveButtonClicked(ChannelVideoEntity channel,
                                        ArchiveDate selectedArchiveDate,
                                        View v) {
        // The date picker is opened first and the result fragment second, each through the
        // activity's openFragment.
        openArchiveDatePicker();

        int type;
        // The hourly button passes type 100 and any other view passes 200, and each logs its own
        // shortcut event.
        if (v.getId() == R.id.hourly_archive_button) {
            type = 100;
            AnalyticsHelper.logEvent(getContext(), channel.getDescriptor(), "ShortcutHA");
        } else {
            type = 200;
            AnalyticsHelper.logEvent(getContext(), channel.getDescriptor(), "ShortcutCA");
        }

        startResultFragment(channel, selectedArchiveDate, type);
    }

    private boolean hasArchive(ChannelVideoEntity channel) {
        // True when the channel has either archive kind; both buttons are then shown together even
        // if only one kind exists.
        return channel.hasHourlyArchive() || channel.hasContentArchive();
    }

    private void openArchiveDatePicker() {
        MainActivity activity = (MainActivity) getActivity();
        // Switches the activity to tab 3, then opens a new picker fragment.
        activity.selectTab(3);
        Fragment fragment = new ArchiveDatePickerFragment();
        activity.openFragment(fragment);
    }

    private void startResultFragment(ChannelVideoEntity channel, ArchiveDate date, int type) {
        BaseActivity context = (BaseActivity) getActivity();

        // A detached fragment gets null here, and the call is logged and dropped.
        if (context == null) {
            Log.d(TAG, "startResultFragment: getActivity returned null!");
            return;
        }
        String name = channel.getName();
        // ResultFragment receives the date split into parts, the channel's descriptor and playable
        // id, its name and the archive type.
        context.openFragment(ResultFragment.newInstance(
                date.getYear(),
                date.getMonth(),
                date.getDay(),
                channel.getDescriptor(),
                channel.getPlayableId(),
                name, type));
        MainActivity activity = (MainActivity) getActivity();
        activity.onFragmentOpened();
    }

    /**
     * Replaces currentVideo without changing active flags or any view, unlike setVideo.
     */
    public void setCurrentVideo(PlayableEntity video) {
        currentVideo = video;
    }

    @Override
    public void onSuggestionSelected(Object model) {
        PlayableEntity channel = (PlayableEntity) model;

        // A tap on the current channel does nothing while its player is playing. Otherwise
        // playback restarts at most once per 1000 ms: taps at 0 and 600 ms give one play call, and
        // a third tap at 1200 ms gives another. A tap on a different channel always plays it, with
        // no debounce. The model comes from the adapter click and must be a PlayableEntity.
        if (currentVideo.getPlayableId() == channel.getPlayableId()) {
            if ((currentVideo != null) && player != null && player.getPresenter().isPlaying()) {
                return;
            }
            Calendar calendar = Calendar.getInstance();
            long now = calendar.getTimeInMillis();

            if (now - lastItemClickTime > 1000L) {
                if (getActivity() != null && isAdded()) {
                    ((FilePlaybackView) getActivity()).playVideo(channel);
                }

                // Only accepted taps move the timestamp, so rejected taps don't extend the window.
                lastItemClickTime = now;
            }
        } else {
            if (getActivity() != null && isAdded()) {
                ((FilePlaybackView) getActivity()).playVideo(channel);
            }
        }

    }


    /**
     * Linear scan of the shared playables list that returns the first position whose playable id
     * matches, or -1.
     */
    public int indexOfPlayable(int desc) {
        List<PlayableEntity> videos = PlaybackHelper.getInstance().getPlayables();

        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i).getPlayableId() == desc) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Same scan as indexOfPlayable, but returns the matching item cast to ChannelVideoEntity, or
     * null when no id matches.
     */
    public ChannelVideoEntity findEntity(int playableId) {
        List<PlayableEntity> videos = PlaybackHelper.getInstance().getPlayables();

        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i).getPlayableId() == playableId) {
                return (ChannelVideoEntity) videos.get(i);
            }
        }

        return null;
    }

    public void setupSuggestions(List<PlayableEntity> videos) {
        // The divider line is shown whenever the suggestions are built.
        mBottomLine.setVisibility(View.VISIBLE);


        //suggestions
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true);
        // This fragment is the item listener, so taps reach onSuggestionSelected. The layout
        // manager is horizontal with reverseLayout set to true, so items are laid out starting
        // from the end side.
        SuggestionAdapter adapter = new SuggestionAdapter(videos, 1, true);
        adapter.setOnItemClickListener(this);

        // Tells RecyclerView that adapter content changes don't alter its own size.
        mSuggestionLiveRv.setHasFixedSize(true);
        mSuggestionLiveRv.setLayoutManager(layoutManager);
        mSuggestionLiveRv.setAdapter(adapter);
    }

    private void bindMetadata() {
        if (currentVideo == null) return;
        // The cast requires an Episode; the click handlers call this only for an Episode or for
        // null, which returns above.
        Episode episode = (Episode) currentVideo;

        bindProgramName(episode);
        bindChannelName(episode);
        bindCategory(episode);
        bindGenre(episode);
        bindShowTime(episode);
        bindDuration(episode);
        bindSummary(episode);
        //countryTv
        country.setVisibility(View.GONE);
        // The country, director and actor rows are hidden on every bind, whatever the episode
        // holds.
        countryTitle.setVisibility(View.GONE);
        //directorTv
        director.setVisibility(View.GONE);
        directorTitle.setVisibility(View.GONE);
        //actorTv
        actorsName.setVisibility(View.GONE);
        actorsNameTitle.setVisibility(View.GONE);
    }

    private void bindProgramName(Episode episode) {
        int programType;
        // A missing program becomes type -1, so only a present program of type 0 shows the row.
        if (episode.getProgram() != null) {
            programType = episode.getProgram().getType();
        } else {
            programType = -1;
        }

        if (episode.getProgram() != null && programType == 0) {
            programName.setVisibility(View.VISIBLE);
            programNameTitle.setVisibility(View.VISIBLE);
            programName.setText(episode.getProgram().getTitle());
            if (getContext() != null && currentVideo != null && episode.getProgram() != null) {
                int white = ContextCompat.getColor(getContext(), R.color.light_text);
                programName.setTextColor(white);
            }
            // The listener captures this episode, so a tap opens that episode's program even if
            // currentVideo has changed since.
            programName.setOnClickListener(v -> onProgramClicked(episode, v));
        } else {
            programName.setVisibility(View.GONE);
            programNameTitle.setVisibility(View.GONE);
        }
    }

    private void onProgramClicked(Episode episode, View v) {
        if (getActivity() != null && currentVideo != null
                && episode.getProgram() != null) {
            // Opens the program page and then minimizes the player, only while attached with a
            // current video and a program.
            Fragment fragment = ProgramFragment.newInstance(episode.getProgram().getId());
            ((BaseActivity) getActivity()).openFragment(fragment);
            ((FilePlaybackView) getActivity()).minimizePlayer();
        }
    }

    private void bindChannelName(Episode episode) {
        if (episode.getChannel() != null) {
            channelName.setVisibility(View.VISIBLE);
            channelNameTitle.setVisibility(View.VISIBLE);
            channelName.setText(episode.getChannel().getName());
        } else {
            channelName.setVisibility(View.GONE);
            channelNameTitle.setVisibility(View.GONE);
        }
    }

    private void bindCategory(Episode episode) {
        if (episode.getCategories() != null) {
            // Category names are joined with a fixed separator, and a list that joins to an empty
            // string hides the row just as a null list does.
            String cs = formatter.join(episode.getCategories(),
                "، ",
                CategoryFormatter::getName);
            if (cs.isEmpty()) {
                category.setVisibility(View.GONE);
                categoryTitle.setVisibility(View.GONE);
            } else {
                category.setVisibility(View.VISIBLE);
                categoryTitle.setVisibility(View.VISIBLE);
                category.setText(cs);
            }
        } else {
            category.setVisibility(View.GONE);
            categoryTitle.setVisibility(View.GONE);
        }
    }

    private void bindGenre(Episode episode) {
        if (episode.getGenres() != null) {
            // Same rule as categories, applied to genre names.
            String gs = formatter.join(episode.getGenres(),
                "، ",
                GenreFormatter::getName);
            if (gs.isEmpty()) {
                genre.setVisibility(View.GONE);
                genreTitle.setVisibility(View.GONE);
            } else {
                genre.setVisibility(View.VISIBLE);
                genreTitle.setVisibility(View.VISIBLE);
                genre.setText(gs);
            }
        } else {
            genre.setVisibility(View.GONE);
            genreTitle.setVisibility(View.GONE);
        }
    }

    private void bindShowTime(Episode episode) {
        if (TextUtils.isEmpty(episode.getShowTime())) {
            showTime.setVisibility(View.GONE);
            showTimeTitle.setVisibility(View.GONE);
        } else {
            String time = episode.getShowTime();
            // The show time is split on single spaces. With two or more parts, the first and
            // second are joined around a fixed word and any later parts are dropped, so "A B C"
            // shows A, the word, then B. A value without a space is shown as is.
            String[] timeArray = time.split(" ");
            String showTimeStr = time;
            if (timeArray.length > 1) {
                showTimeStr = timeArray[0] + " ساعت " + timeArray[1];
            }

            showTime.setVisibility(View.VISIBLE);
            showTimeTitle.setVisibility(View.VISIBLE);
            showTime.setText(showTimeStr);
        }
    }

    private void bindSummary(Episode episode) {
        if (TextUtils.isEmpty(episode.getSummary())) {
            summary.setVisibility(View.GONE);
            summaryTitle.setVisibility(View.GONE);
        } else {
            summary.setLongClickable(false);
            summary.setVisibility(View.VISIBLE);
            summaryTitle.setVisibility(View.VISIBLE);
            summary.setText(episode.getSummary());
        }
    }

    private void bindDuration(Episode episode) {
        // Non-empty duration text is shown exactly as received.
        if (TextUtils.isEmpty(episode.getDuration())) {
            duration.setVisibility(View.GONE);
            durationTitle.setVisibility(View.GONE);
        } else {
            duration.setVisibility(View.VISIBLE);
            durationTitle.setVisibility(View.VISIBLE);
            duration.setText(episode.getDuration());
        }
    }

}
