/*
 * Runs the app's main screen: a tab bar of root fragments plus one video player, shown either in a
 * fixed container or, when the layout has a drag view, in a draggable panel that maximizes,
 * minimizes and closes. Play requests arrive through playVod, playLive, playDownloadedFile and
 * onVideoRequested; each sets the video type, shows the player area and hands the item to the
 * shared PlayerFragment. That fragment reports back through its listener, which drives fullscreen,
 * titles, control visibility and the panel's play state. The fullscreen flag, the player and
 * footer fragment references and the pending download are shared by these paths. onCreate must
 * build the fragment stack and the player before any of them run. The back key walks a fixed
 * priority chain that ends in a timed exit prompt; the class also handles ad consent, deep links,
 * the sign-in prompt and a hidden debug toggle.
 */
package net.jalvatec.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import core.app.base.FragmentHost;
import lib.core.data.UpdateRepository;
import lib.core.data.model.media.UserSession;
import net.jalvatec.player.Playable;
import lib.core.download.manager.DownloadCallback;
import lib.core.download.manager.VideoDownloader;
import lib.core.player.listener.DownloadListener;
import lib.core.player.listener.PlaybackListener;
import lib.core.util.device.ApiLevelChecker;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.archive.datepicker.ArchiveDatePickerFragment;
import net.jalvatec.common.AdTracker;
import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.common.CustomDragView;
import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.FileEntity;
import net.jalvatec.data.entity.LinkEntity;
import net.jalvatec.data.entity.PlayableEntity;
import net.jalvatec.data.entity.ProgramEntity;
import net.jalvatec.data.entity.VideoEntity;
import net.jalvatec.download.fragment.DownloadFragment;
import net.jalvatec.generallist.view.ObjectRecyclerFragment;
import net.jalvatec.infrastructure.helper.AccountManager;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.infrastructure.helper.FileManager;
import net.jalvatec.infrastructure.helper.FragmentStack;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.helper.dialog.type.DialogType;
import net.jalvatec.infrastructure.service.UpdatingService;
import net.jalvatec.player.view.PlayerFragment;
import net.jalvatec.playerfooter.view.PlayerFooterFragment;
import net.jalvatec.profile.SettingFragment;
import net.jalvatec.profile.main.ProfileFragment;
import net.jalvatec.signin.SignInActivity;
import net.jalvatec.ui.fragment.BaseFragment;
import net.jalvatec.ui.fragment.LiveFragment;
import net.jalvatec.search.view.SearchFragment;
import net.jalvatec.home.view.HomeFragment;

import widget.drag.layout.state.DragState;

/**
 * Registered with AccountManager as both listener and callback in setupAccountManager and
 * unregistered in onDestroy, so fragments reach the navigation and player methods through that
 * singleton.
 */
public class MainActivity extends FragmentHost implements TabNavigator.Listener, PlaybackListener, DownloadListener, DownloadCallback {

    /**
     * Matched in onRequestPermissionsResult so that only the storage request made by
     * requestStoragePermission can resume a pending download.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100;

    /**
     * ساختارهای رابط کاربری اصلی برای نمایش یا مخفی‌سازی
     */
    @BindView(R.id.playerContainer)
    ConstraintLayout bottomNavigationView, playerContainer;
    @BindView(R.id.dragView)
    CustomDragView dragView;
    @BindView(R.id.episodesContainer)
    FrameLayout episodesContainer;
    @BindView(R.id.tb_debug_btn)
    ImageView debugImageView;
    @BindView(R.id.gl)
    Guideline guideline;
    @BindView(R.id.tb_back_btn)
    AppCompatImageView backButtonImageView;
    @BindView(R.id.tb_setting_fl)
    FrameLayout settingsLayout;
    @BindView(R.id.showCaseViewMinimize)
    ConstraintLayout showCaseViewMinimize;
    @BindView(R.id.ok_minimize_btn)
    TextView okMinimizeBtn;
    /**
     * Injected by injectComponents before super.onCreate, so consent, debug mode and sign-in
     * checks can read it from the very start.
     */
    UpdateRepository settings;
    AnalyticsTracker videoTracker;
    private ApiLevelChecker screenHelper;
    private TabNavigator navigator;
    UserSession session;
    /**
     * Set once in onCreate to 2 for tablets and 1 otherwise; exitFullscreen reads it to decide
     * whether to force portrait again.
     */
    private int deviceType;
    /**
     * True between enterFullscreen and exitFullscreen; onBackPressed and minimizePlayer check it
     * first so the bars and orientation are restored before anything else.
     */
    private boolean fullscreen = false;
    private ConsentForm consentForm;
    AdTracker urlHandler;
    /**
     * pendingIndex and pendingVideo hold the download refused for lack of storage permission until
     * the permission result arrives; a newer request overwrites the older one.
     */
    private int pendingIndex;
    private VideoEntity pendingVideo;
    private PlayerFooterFragment footerFragment;
    private PlayerFragment playerFragment;
    private AccountManager accountManager;
    /**
     * Keeps the sign-in screen to one launch per activity instance, even though handleDeepLink
     * runs on every resume.
     */
    private boolean signInShown = false;
    /**
     * Counts toolbar title taps made on the profile or download screen; reset to 0 after each
     * debug mode toggle.
     */
    private int debugTapCount;
    /**
     * Starts true, so the first CLOSE of the drag panel only clears it and leaves the player
     * running.
     */
    private boolean showMinimizeHint = true;
    /**
     * Armed by the first back press at the root and cleared two seconds later by resetExitPrompt.
     */
    private boolean exitPending = false;

    /**
     * Returns the screen width in portrait and the screen height otherwise; updateDragViewHeight
     * scales this by 9/16 to size the top area.
     */
    private int getPlayerHeight() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return screenHelper.getScreenWidth(this);
        }
        return screenHelper.getScreenHeight(this);
    }

    /**
     * Asks the consent SDK for the current status. Inside the EEA or an unknown region, an UNKNOWN
     * status opens the consent form and a known status is applied directly. Outside it,
     * personalized ads are used. A failed update applies nothing, so MobileAds is initialized here
     * only by way of applyAdConsent.
     */
    private void checkAdConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                    switch (consentStatus) {
                        case UNKNOWN:
                            showConsentForm();
                            break;
                        case PERSONALIZED:
                            applyAdConsent(false);
                            break;
                        case NON_PERSONALIZED:
                            applyAdConsent(true);
                            break;
                    }
                } else {
                    applyAdConsent(false);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
    }

    /**
     * Stores the non-personalized flag before initializing MobileAds, so the stored choice is
     * already saved when the SDK starts.
     */
    private void applyAdConsent(boolean isNPA) {
        settings.setNonPersonalizedAds(isNPA);
        MobileAds.initialize(App.getContext());
    }

    private void injectComponents() {
        App.getAppComponent().inject(this);
    }

    /**
     * Both checks must hold: API level 26 or above and a device that declares the
     * picture-in-picture feature.
     */
    private boolean supportsPictureInPicture() {
        return screenHelper.isAtLeast(Build.VERSION_CODES.O) && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Every phone-versus-panel branch in the class rests on this check: the phone layout is the
     * one with no drag view bound.
     */
    private boolean isPhoneLayout() {
        return dragView == null;
    }

    private void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
    }

    private void resetExitPrompt() {
        exitPending = false;
    }

    /**
     * Hides the minimize hint.
     *
     * @param view the clicked button
     */
    private void hideMinimizeHint(View view) {
        showCaseViewMinimize.setVisibility(View.GONE);
    }

    /**
     * Runs from onResume through a posted Handler, so it happens after the resume finishes. An
     * "openUrl" extra is removed before it is opened, so later resumes do not open it again. Only
     * when no deep link was found does the sign-in prompt apply: sign-in mode 1 with no user or an
     * invalid session launches SignInActivity, and the caller's simple name goes in the extras.
     */
    private void handleDeepLink() {
        String deepLink = null;
        try {
            if (this.getIntent().getExtras() != null) {
                deepLink = this.getIntent().getExtras().getString("openUrl");
                if (!TextUtils.isEmpty(deepLink)) {
                    AccountManager.getInstance().setEntrySource("DeepLink");
                    this.getIntent().removeExtra("openUrl");
                    urlHandler.openUrl(this, deepLink);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(deepLink)) {
            if (!signInShown && settings.getAppConfig().getSignInMode() == 1 && (session.getUser() == null || !session.isValid())) {
                signInShown = true;
                Intent intent = new Intent(this, SignInActivity.class);
                intent.putExtra("CALLER_BUNDLE_KEY", MainActivity.class.getSimpleName());
                startActivity(intent);
            }
        }
    }

    /**
     * Creates the player fragments on demand if setup has not yet made them. Any exception, from
     * building the entity or starting playback, becomes an invalid-video message instead of a
     * crash.
     */
    private void playVideo(final int videoId) {
        try {
            if (playerFragment == null) {
                setupPlayer();
            }
            VideoEntity video = new VideoEntity(videoId);
            playVod(video);
        } catch (Exception e) {
            UiHelper.showMessage(this, getString(R.string.invalid_video));
        }
    }

    /**
     * Picks the query key by entity type: a ChannelVideoEntity with id 7 gives {"channel_id": "7"}
     * and the tag "LiveSuggestion"; any other playable gives "episode_id" and "VodSuggestion". The
     * list replaces whatever is in episodesContainer.
     */
    private void showSuggestions(PlayableEntity playableEntity) {
        HashMap<String, String> queryContent = new HashMap<>();
        boolean isLiveStreaming = playableEntity instanceof ChannelVideoEntity;
        String id = isLiveStreaming ? "channel_id" : "episode_id";
        queryContent.put(id, String.valueOf(playableEntity.getPlayableId()));
        ObjectRecyclerFragment.ObjectRecyclerFragmentBuilder builder = new ObjectRecyclerFragment.ObjectRecyclerFragmentBuilder();
        builder.setWebServiceMethod("/episodes/suggested");
        builder.setWebServiceArgs(queryContent);
        builder.setTitle(getString(R.string.suggestion_list));
        builder.setSwipeRefreshEnabled(false);
        builder.setTag(isLiveStreaming ? "LiveSuggestion" : "VodSuggestion");
        ObjectRecyclerFragment fragment = builder.build();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.episodesContainer, fragment);
        transaction.commit();
    }

    /**
     * Tablet-only sizing of the panel's top area. For a 1080 px base the top becomes (int)(0.5625
     * × 1080) = 607 px.
     */
    private void updateDragViewHeight() {
        if (isPhoneLayout()) {
            return;
        }

        int width = getPlayerHeight();
        // 16:9 player
        int height = (int) (0.5625F * width);
        dragView.setTopHeight(height, false);
    }

    /**
     * بر اساس نوع دستگاه، عکس صفحه را عمودی یا افقی می‌کند
     */
    private void updateOrientation() {
        setRequestedOrientation(ContentHelper.isTablet(this) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setupNavigation() {
        ViewGroup container = findViewById(android.R.id.content);
        navigator = new TabNavigator(container, this);
        navigator.selectTab(0);
    }

    /**
     * The first view's setup to understand if the user is in the debugging mode or not
     */
    private void updateDebugVisibility() {
        if (settings.isDebugMode()) {
            debugImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ساخت مشخصات مورد نیاز برای یک دستگاه تلفن همراه تبلت
     */
    private void setupDragLayout() {
        if (isPhoneLayout()) {
            return;
        }

        // Create the player layout.
        playerFragment = getPlayerFragment();
        footerFragment = getFooterFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!playerFragment.isAdded()) {
            transaction.add(R.id.frameTop, playerFragment, PlayerFragment.class.getSimpleName());
        }
        if (!footerFragment.isAdded()) {
            transaction.add(R.id.frameBottom, footerFragment, PlayerFooterFragment.class.getSimpleName());
        }
        transaction.commit();
        updateDragViewHeight();

        // Setup the drag layout.
        dragView.setListener(new CustomDragView.PlayPauseListener() {

            @Override
            public void onPlayPauseChanged(CustomDragView.PlayState playState) {
                // A PLAY state from the panel pauses playback; any other state calls resumeAds on
                // the player.
                if (playState == CustomDragView.PlayState.PLAY) {
                    playerFragment.pausePlayback();
                } else
                    playerFragment.resumeAds();
            }

            @Override
            public void onDragStateChanged(DragState state) {
                switch (state) {
                    // The first CLOSE after creation only clears showMinimizeHint. Every later
                    // CLOSE releases the player and clears the footer's playable.
                    case CLOSE:
                        if (showMinimizeHint) {
                            showMinimizeHint = false;
                            break;
                        }
                        playerFragment.release();
                        footerFragment.clearPlayable();
                        break;
                    // Minimizing puts the player in loading mode. For on-demand video it also
                    // copies the buffered and current positions into the panel's progress bar;
                    // live streams have no position to show.
                    case MIN:
                        playerFragment.setLoading(true);
                        if (!playerFragment.isLiveStream()) {
                            dragView.bindProgress(playerFragment.getBufferedPosition(), playerFragment.getPlaybackPosition());
                        }
                        break;
                    // Maximizing clears loading mode and may show the one-time hint from
                    // showMaximizeHint.
                    case MAX:
                        playerFragment.setLoading(false);
                        showMaximizeHint();
                        break;
                }
            }
        });
    }

    /**
     * Phone counterpart of setupDragLayout: the same fragments, found or created by tag, go into
     * fixed containers instead of the panel's frames.
     */
    private void setupPlayerLayout() {
        // Add the player fragment to the container view.
        playerFragment = getPlayerFragment();
        footerFragment = getFooterFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!playerFragment.isAdded()) {
            transaction.add(R.id.playerFragmentContainer, playerFragment, PlayerFragment.class.getSimpleName());
        }
        if (!footerFragment.isAdded()) {
            transaction.add(R.id.playerFooterFragmentContainer, footerFragment, PlayerFooterFragment.class.getSimpleName());
        }
        transaction.commit();
    }

    /**
     * Called before super.onCreate. AccountManager callbacks can therefore arrive before the
     * fragment stack exists, which is why onAccountChanged checks fragmentStack for null.
     */
    private void setupAccountManager() {
        accountManager = AccountManager.getInstance();
        accountManager.registerListener(this);
        accountManager.registerCallback(this);
    }

    /**
     * Chooses the container style for the player by layout. Every path that plays something needs
     * playerFragment, which is set only here or in playVideo.
     */
    private void setupPlayer() {
        if (isPhoneLayout()) {
            setupPlayerLayout();
        } else {
            setupDragLayout();
        }
    }

    private void showPlayerContainer() {
        if (isPhoneLayout()) {
            playerContainer.setVisibility(View.VISIBLE);
        } else {
            dragView.maximize();
        }
    }

    /**
     * Phone-side teardown. Fullscreen is left first, so the system bars, guideline and orientation
     * are restored before the container is hidden. The null checks let it run before the player
     * exists.
     */
    private void minimizePlayer() {
        if (fullscreen) {
            playerFragment.exitFullscreen();
            exitFullscreen();
        }
        if (playerContainer != null) {
            playerContainer.setVisibility(View.GONE);
        }
        if (playerFragment != null) {
            playerFragment.release();
        }
        if (footerFragment != null) {
            footerFragment.clearPlayable();
        }
    }

    /**
     * Builds a single link that points at the local file's absolute path and carries the
     * "downloaded" title.
     */
    private LinkEntity createDownloadLink(File downloadedFile) {
        LinkEntity link = new LinkEntity();
        link.setUri(downloadedFile.getAbsolutePath());
        link.setTitle(getString(R.string.downloaded));
        return link;
    }

    /**
     * First tries the JSON stored with the download record as a VideoEntity; when that yields no
     * object it rebuilds a minimal video from the record's own fields. In both cases the links are
     * replaced with just the local file, and the type is forced to MP4.
     */
    private PlayableEntity buildDownloadedPlayable(FileEntity file, File content) {
        PlayableEntity playable = new Gson().fromJson(file.getDbData(), VideoEntity.class);
        if (playable == null) {
            playable = buildVideoFromFile(file);
        }
        LinkEntity link = createDownloadLink(content);
        List<LinkEntity> links = new ArrayList<>();
        links.add(link);
        playable.setLinks(links);
        playable.setVideoType(Playable.TYPE.MP4);
        return playable;
    }

    /**
     * Copies program and episode identity from the download record. The ids are unboxed with
     * intValue, so a record with a null program or episode id throws here.
     */
    private VideoEntity buildVideoFromFile(FileEntity file) {
        ProgramEntity program = new ProgramEntity();
        program.setId(file.getProgramId().intValue());
        program.setTitle(file.getProgramTitle());
        program.setIsSingleton(file.isProgramSingleton());
        VideoEntity video = new VideoEntity();
        video.setPlayableId(file.getEpisodeId().intValue());
        video.setVideoTitle(file.getTitle());
        video.setViewCount(file.getViewCount());
        video.setProgramModel(program);
        return video;
    }

    /**
     * The first press arms the exit for 2000 ms and shows a toast. A second press inside that
     * window stops UpdatingService and kills the process. When the back stack is not empty, the prompt is
     * skipped and the process ends on the first press.
     */
    private void handleExitPress() {
        if (!exitPending && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            exitPending = true;
            UiHelper.showToast(this, getString(R.string.dbl_click_to_exit_txt), Toast.LENGTH_SHORT);
            // Example: a press at 0 ms arms the exit, and a second press at 1500 ms kills the
            // process. If the second press comes at 2500 ms, the reset has already run at 2000 ms,
            // so that press arms the prompt again.
            new Handler().postDelayed(this::resetExitPrompt, 2000);
        } else {
            stopService(new Intent(getBaseContext(), UpdatingService.class));
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * The hidden state is saved in settings, so updateDebugVisibility keeps the icon hidden on the
     * next launch too.
     */
    private void disableDebugMode() {
        debugImageView.setVisibility(View.GONE);
        settings.setDebugMode(false);
        if (playerFragment != null) {
            playerFragment.hideDebugMode();
        }
        UiHelper.showMessage(this, getString(R.string.disable_debug_mode));
    }

    /**
     * The form is built with both personalized and non-personalized options. It is shown only from
     * onConsentFormLoaded, after load finishes. Closing it stores true only for NON_PERSONALIZED;
     * any other status stores false. A malformed URL leaves privacyUrl null, and failures while
     * building are swallowed so the activity keeps going.
     */
    private void showConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://www.streaming.example/privacy");
        } catch (MalformedURLException ignored) {
        }
        try {
            ConsentForm.Builder builder = new ConsentForm.Builder(this, privacyUrl);
            builder.withListener(new ConsentFormListener() {
                @Override
                public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                    applyAdConsent(consentStatus.equals(ConsentStatus.NON_PERSONALIZED));
                }

                @Override
                public void onConsentFormLoaded() {
                    consentForm.show();
                }
            });
            builder.withPersonalizedAdsOption();
            builder.withNonPersonalizedAdsOption();
            consentForm = builder.build();
            consentForm.load();
        } catch (Exception ignored) {
        }
    }

    /**
     * The "first_maximize" flag is saved as soon as the hint is shown, not when it is dismissed,
     * so it appears at most once per install. The views are null-checked because layouts may lack
     * them.
     */
    private void showMaximizeHint() {
        if (!settings.getBoolean("first_maximize")) {
            if (showCaseViewMinimize != null) {
                showCaseViewMinimize.setVisibility(View.VISIBLE);
            }
            settings.putBoolean("first_maximize", true);
            if (okMinimizeBtn != null) {
                okMinimizeBtn.setOnClickListener(this::hideMinimizeHint);
            }
        }
    }

    /**
     * Saves the debug flag, tells an existing player to show its debug overlay, then opens the
     * debug dialog straight away.
     */
    private void enableDebugMode() {
        debugImageView.setVisibility(View.VISIBLE);
        settings.setDebugMode(true);
        if (playerFragment != null) {
            playerFragment.showDebugMode();
        }
        UiHelper.showMessage(this, getString(R.string.enable_debug_mode));
        showDebugDialog();
    }

    /**
     * On phones, moving the guideline to 100% gives the player the whole height and hides the
     * suggestion list. On tablets, the top area takes the full screen dimension without the 16:9
     * scaling, and dragging is turned off so the panel cannot be pulled away while in fullscreen.
     * Landscape is forced in both cases.
     */
    private void enterFullscreen() {
        fullscreen = true;
        UiHelper.hideSystemBars(this);
        bottomNavigationView.setVisibility(View.GONE);
        if (isPhoneLayout()) {
            guideline.setGuidelinePercent(1.0f);
            episodesContainer.setVisibility(View.GONE);
        } else {
            int height = getOppositePlayerHeight();
            dragView.setTopHeight(height, false);
            dragView.setBottomLayoutVisibility(View.GONE);
            dragView.setDragEnabled(false);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Reverses enterFullscreen: phones return the guideline to 70% and show the list again, and
     * tablets recompute the 16:9 height and allow dragging again.
     */
    private void exitFullscreen() {
        fullscreen = false;
        UiHelper.showSystemBars(this);
        bottomNavigationView.setVisibility(View.VISIBLE);
        if (isPhoneLayout()) {
            guideline.setGuidelinePercent(0.7f);
            episodesContainer.setVisibility(View.VISIBLE);
        } else {
            updateDragViewHeight();
            dragView.setBottomLayoutVisibility(View.VISIBLE);
            dragView.setDragEnabled(true);
        }
        // 2 is the tablet device type
        if (deviceType != 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Reuses the restored footer fragment found by its class-name tag, or returns a fresh one that
     * the caller must add.
     */
    private PlayerFooterFragment getFooterFragment() {
        PlayerFooterFragment fragment = (PlayerFooterFragment) getSupportFragmentManager().findFragmentByTag(PlayerFooterFragment.class.getSimpleName());
        return fragment == null ? new PlayerFooterFragment() : fragment;
    }

    /**
     * Fragments are looked up by their class simple name. The listener is set on the found or new
     * fragment, so a restored one reports to this activity.
     */
    private PlayerFragment getPlayerFragment() {
        PlayerFragment fragment = (PlayerFragment) getSupportFragmentManager().findFragmentByTag(PlayerFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new PlayerFragment();
        }
        // The listener is reattached on every lookup. Playing enters fullscreen and stopping
        // leaves it. Visible controls hide the bottom navigation, and on tablets the panel's
        // bottom area too. A paused player shows the panel's PLAY state and any other state shows
        // PAUSE. A non-empty URL from the player is opened through urlHandler.
        fragment.setListener(new PlayerFragment.PlayerListener() {
            @Override
            public void onPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    enterFullscreen();
                } else {
                    exitFullscreen();
                }
            }

            @Override
            public void onTitleChanged(String programTitle, String episodeTitle) {
                if (!isPhoneLayout()) {
                    dragView.setEpisodeTitle(episodeTitle);
                    dragView.setProgramTitle(programTitle);
                }
            }

            @Override
            public void onControlsChanged(boolean isVisible) {
                if (isVisible) {
                    if (!isPhoneLayout()) {
                        dragView.setBottomLayoutVisibility(View.GONE);
                    }
                    bottomNavigationView.setVisibility(View.GONE);
                } else {
                    if (!isPhoneLayout()) {
                        dragView.setBottomLayoutVisibility(View.VISIBLE);
                    }
                    bottomNavigationView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStateChanged(PlayerFragment.PlaybackState playbackState) {
                if (!isPhoneLayout()) {
                    if (playbackState == PlayerFragment.PlaybackState.PAUSED) {
                        dragView.setPlayPauseState(CustomDragView.PlayState.PLAY);
                    } else {
                        dragView.setPlayPauseState(CustomDragView.PlayState.PAUSE);
                    }
                }
            }

            @Override
            public void onUrlChanged(String url) {
                if (!TextUtils.isEmpty(url)) {
                    urlHandler.openUrl(MainActivity.this, url);
                }
            }
        });
        return fragment;
    }

    /**
     * Used only by enterFullscreen: the screen height in landscape and the width otherwise, used
     * unscaled as the panel's top height.
     */
    private int getOppositePlayerHeight() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return screenHelper.getScreenHeight(this);
        }
        return screenHelper.getScreenWidth(this);
    }

    /**
     * Null input is ignored. The footer shows details for the item whenever it exists, but the
     * suggestion list is loaded only in the phone layout, where episodesContainer sits under the
     * player.
     */
    public void showPlayable(final PlayableEntity playableEntity) {
        if (playableEntity == null) {
            return;
        }
        if (footerFragment != null) {
            footerFragment.showPlayable(playableEntity);
        }
        if (isPhoneLayout()) {
            showSuggestions(playableEntity);
        }
    }

    /**
     * Index 4 is the profile root. openTab either switches to that tab or pops it to root, and the
     * refresh and download-click calls run only if a ProfileFragment ends up on top.
     */
    public void showProfile() {
        openTab(4);
        if (fragmentStack.getCurrentFragment() instanceof ProfileFragment) {
            ((ProfileFragment) fragmentStack.getCurrentFragment()).showSavedUserInfo();
            ((ProfileFragment) fragmentStack.getCurrentFragment()).performDownloadClick();
        }
    }

    /**
     * The tabs' root screens in the tab bar's order: home, live, search, archive, profile. A tab
     * whose screen is not given stays empty.
     */
    @Override
    protected BaseFragment createTabRoot(int index) {
        // Index 0 is also the tab that initFragmentStack and setupNavigation start on.
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new LiveFragment();
            case 2:
                return new SearchFragment();
            case 3:
                return new ArchiveDatePickerFragment();
            case 4:
                return new ProfileFragment();
            default:
                return null;
        }
    }

    @Override
    public void selectTabItem(int selectedItemId) {
        navigator.setSelectedItem(selectedItemId);
    }

    @Override
    public void setBackButtonVisible(boolean visibility) {
        if (visibility) {
            backButtonImageView.setVisibility(View.VISIBLE);
        } else {
            backButtonImageView.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter means "hidden": true hides the settings button, and false shows it.
     */
    @Override
    public void setSettingsHidden(boolean visibility) {
        if (visibility) {
            settingsLayout.setVisibility(View.GONE);
        } else {
            settingsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when the reselected id matches the navigator's current selection. The first match
     * wins: a visible phone player is closed, a maximized tablet panel is minimized, and otherwise
     * the tab is popped to its root.
     */
    @Override
    public void onTabReselected(int selectedItemId) {
        TabNavigator tabs = navigator;
        if (tabs != null) {
            int currentItemId = tabs.getSelectedItem();
            if (currentItemId != selectedItemId) {
                return;
            }
            if (isPhoneLayout() && playerContainer.getVisibility() == View.VISIBLE) {
                minimizePlayer();
            } else if (!isPhoneLayout() && dragView.isMaximized()) {
                dragView.minimize();
            } else {
                fragmentStack.popToRoot();
            }
        }
    }

    @Override
    public void setTabBadge(int event, String category) {
        navigator.setBadge(event, category);
    }

    /**
     * Switching to another tab collapses the player first. Tapping the current tab pops it to its
     * root instead.
     */
    @Override
    public void openTab(int position) {
        if (position != fragmentStack.getCurrentTabIndex()) {
            collapsePlayer();
            fragmentStack.switchTab(position);
        } else {
            fragmentStack.popToRoot();
        }
    }

    /**
     * Differs from collapsePlayer only on tablets: the panel is closed rather than minimized,
     * which reaches the CLOSE branch of the drag listener. On phones both call minimizePlayer.
     */
    @Override
    public void closePlayer() {
        if (isPhoneLayout()) {
            minimizePlayer();
        } else {
            dragView.close();
        }
    }

    @Override
    public void onVideoRequested(final int videoId) {
        // Playback is always moved to the UI thread; runOnUiThread runs it at once when the caller
        // is already on that thread.
        runOnUiThread(() -> playVideo(videoId));
    }

    /**
     * Returns silently for a null record or when FileManager has no local file for the episode.
     * Otherwise it plays through the existing playerFragment, so setupPlayer must already have
     * run, as onCreate ensures.
     */
    @Override
    public void playDownloadedFile(FileEntity video) {
        if (video == null) {
            return;
        }
        File cached = FileManager.getInstance().getDownloadedFile(video.getEpisodeId());
        if (cached == null) {
            return;
        }
        PlayableEntity playable = buildDownloadedPlayable(video, cached);
        playerFragment.play(playable);
        showPlayerContainer();
    }

    @Override
    public void collapsePlayer() {
        if (isPhoneLayout()) {
            minimizePlayer();
        } else {
            dragView.minimize();
        }
    }

    /**
     * The caller must pass a ChannelVideoEntity or the cast throws. The type is set before play so
     * the player treats the item as live, and tracking runs after play has been called.
     */
    @Override
    public void playLive(PlayableEntity playableEntity) {
        ChannelVideoEntity channelVideo = (ChannelVideoEntity) playableEntity;
        setPageUrl("?_escaped_fragment_=/live/" + channelVideo.getDescriptor() + "/&webview_mobileapp=true");
        playableEntity.setVideoType(Playable.TYPE.LIVE);
        showPlayerContainer();
        playerFragment.play(playableEntity);
        videoTracker.trackPlayback(channelVideo, AccountManager.getInstance().getUserId());
    }

    /**
     * Same order as playLive for on-demand items; the argument must be a VideoEntity. For id 42
     * the page URL is "?_escaped_fragment_=!/episode/42/&webview_mobileapp=true".
     */
    @Override
    public void playVod(PlayableEntity playableEntity) {
        VideoEntity video = (VideoEntity) playableEntity;
        setPageUrl("?_escaped_fragment_=!/episode/" + video.getPlayableId() + "/&webview_mobileapp=true");
        playableEntity.setVideoType(Playable.TYPE.VOD);
        showPlayerContainer();
        playerFragment.play(playableEntity);
        videoTracker.trackPlayback(video, AccountManager.getInstance().getUserId());
    }

    @Override
    public void requestDownload(int pendingIndex, VideoEntity video) {
        // Without permission, the video and index are kept and a dialog is shown; its OK action
        // requests the permission, and onRequestPermissionsResult resumes the download.
        int supportPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (supportPermission != PackageManager.PERMISSION_GRANTED) {
            pendingVideo = video;
            this.pendingIndex = pendingIndex;
            UiHelper.showDialog(getSupportFragmentManager(), getString(R.string.external_storage_permission),
                    getString(R.string.external_storage_permission_message),
                    DialogType.OK, () -> requestStoragePermission());
        }
    }

    @OnClick
    public void onBackButtonClick() {
        fragmentStack.popFragment();
    }

    @Override
    public void onBackPressed() {

        // The profile screen gets the first chance to consume back; otherwise the first matching
        // case in the chain below wins.
        if (fragmentStack.getCurrentFragment() instanceof ProfileFragment && fragmentStack.getCurrentFragment().handleBackPress()) {
            return;
        }

        if (fullscreen) {
            playerFragment.exitFullscreen();
            exitFullscreen();
        } else if (isPhoneLayout() && playerContainer.getVisibility() == View.VISIBLE) {
            closePlayer();
        } else if (!isPhoneLayout() && dragView.isMaximized()) {
            if (!playerFragment.playPrevious()) {
                collapsePlayer();
            }
        } else if (fragmentStack.getCurrentTabIndex() == fragmentStack.getRootTabIndex() && fragmentStack.getStackSize() == 1) {
            handleExitPress();
        } else if (fragmentStack.getStackSize() > 1) {
            fragmentStack.popFragment();
        } else if (fragmentStack.getCurrentTabIndex() != fragmentStack.getRootTabIndex()) {
            fragmentStack.popFragment();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * This is called when the activity is being created.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Order matters: injection comes before anything that reads settings or session, and
        // orientation is requested before the window is created. Views are bound before
        // screenHelper, the fragment stack and navigation are set up. setupPlayer must follow
        // these because sizing the drag panel uses screenHelper and the bound views.
        injectComponents();
        setupAccountManager();
        updateOrientation();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_older);
        ButterKnife.bind(this);
        screenHelper = new ApiLevelChecker();
        deviceType = ContentHelper.isTablet(this) ? 2 : 1;
        updateDebugVisibility();
        initFragmentStack(0);
        setupNavigation();
        setupPlayer();
        checkAdConsent();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                // On any tab other than home, this switches to tab 0 and then calls openTab(0);
                // since 0 is now current, openTab pops that tab to its root. The key is consumed
                // only in this case.
                if (fragmentStack.getCurrentTabIndex() != 0) {
                    fragmentStack.switchTab(0);
                    openTab(0);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // Play and pause keys are consumed whenever a player fragment exists; close keys
                // also close the player.
                if (playerFragment != null) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_CLOSE:
                if (playerFragment != null) {
                    closePlayer();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the handleDeepLink posted from the next onResume sees the
        // new "openUrl" extra.
        setIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download resumes only when the grant is for this request code, at least one result
        // came back, the first result is a grant, and a video is waiting.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingVideo != null) {
            VideoDownloader.getInstance().startDownload(this, pendingIndex, pendingVideo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        new Handler().post(this::handleDeepLink);
        // A pending profile refresh opens the profile tab on resume. The current fragment is then
        // told that the host resumed, which needs a non-empty stack.
        if (accountManager.isProfileRefreshPending()) {
            showProfile();
        }
        if (fragmentStack.getCurrentFragment() != null) {
            fragmentStack.getCurrentFragment().onHostResume();
        }
    }

    @OnClick
    public void onSettingBtnClick() {
        // The settings screen gets this activity as its presenter and is pushed onto the current
        // tab's stack.
        SettingFragment settingFragment = new SettingFragment();
        settingFragment.setPresenter(this);
        pushFragment(settingFragment);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When a picture-in-picture window is stopped, the activity finishes and its task is
        // removed.
        if (supportsPictureInPicture() && isInPictureInPictureMode() && screenHelper.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            finishAndRemoveTask();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations from setupAccountManager before the superclass tears down, so
        // no AccountManager callback reaches a destroyed activity.
        if (accountManager != null) {
            accountManager.unregisterListener(this);
            accountManager.unregisterCallback(this);
        }
        super.onDestroy();
    }

    /**
     * Ten taps on the toolbar title in the profile or download screen toggle debug mode.
     */
    @OnClick
    public void onToolbarTitleClick() {
        // Only taps on the profile or download screen are counted, but the threshold is checked on
        // every tap. Example: with the debug icon hidden, the tenth counted tap enables debug mode
        // and the count goes back to 0; with the icon visible, the tenth disables it.
        if (fragmentStack.getCurrentFragment() instanceof ProfileFragment || fragmentStack.getCurrentFragment() instanceof DownloadFragment) {
            debugTapCount++;
        }
        if (debugImageView.getVisibility() == View.GONE && debugTapCount >= 10) {
            enableDebugMode();
            debugTapCount = 0;
        } else if (debugImageView.getVisibility() == View.VISIBLE && debugTapCount >= 10) {
            disableDebugMode();
            debugTapCount = 0;
        }
    }

    @Override
    public void onAccountChanged() {
        // May be called after setupAccountManager but before initFragmentStack in onCreate, when
        // there is no stack yet.
        if (fragmentStack == null) {
            return;
        }
        // Returns to the tab's root first. The session is then reloaded and user info refreshed
        // only if that root is the profile screen.
        fragmentStack.popToRoot();
        if (fragmentStack.getCurrentFragment() instanceof ProfileFragment) {
            session.reload();
            ((ProfileFragment) fragmentStack.getCurrentFragment()).refreshUserInfo();
        }
    }

    @OnClick
    public void showDebugDialog() {
        // A new dialog is shown each time, with no tag, through the activity's fragment manager.
        new DebugDialog().show(getSupportFragmentManager(), null);
    }
}
