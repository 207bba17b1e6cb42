/*
 * Shows one program episode. It reads the episode from the launching intent and builds a pager
 * with its details, plus the program's other episodes unless the program is a singleton. Playback
 * goes to a PlayerActivityPresenter, which reports back through updateView and handleMessage. When
 * the episode has downloaded links, those replace its VOD links and its type becomes MP4 before
 * playing, so the download action then only shows a toast. The episode field is shared: a
 * successful result from the presenter replaces it, and menu actions, retries and downloads read
 * it. A download that still needs storage permission keeps the chosen link in selectedDownloadLink
 * until the permission result arrives.
 */
package net.jalvatec;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import com.google.android.material.tabs.TabLayout;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.List;

import net.jalvatec.adapters.EpisodeViewAdapter;
import net.jalvatec.components.TextView;
import net.jalvatec.fragments.EpisodeDetailsFragment;
import net.jalvatec.fragments.ObjectRecyclerFragment;
import net.jalvatec.guidetours.ProgramEpisodePageGuideTour;
import net.jalvatec.models.Link;
import net.jalvatec.models.ProgramEpisode;
import net.jalvatec.player.Playable;
import net.jalvatec.player.TwPlayer;
import net.jalvatec.player.player_activity.PlayerActivityPresenter;
import net.jalvatec.player.player_activity.PlayerActivityView;

public class ProgramEpisodePage extends TwActivity implements PlayerActivityView{

    /**
     * Request code that ties the permission request in accquireExternalDirPermissionAndDownload to
     * the check in onRequestPermissionsResult.
     */
    private static final int RC_EXT_STORAGE_PERM = 100;
    /**
     * Intent extra key under which callers put the Parcelable ProgramEpisode; onCreate finishes
     * the activity when it is absent.
     */
    public static final String ARG_PARCELABLE_EPISODE = "episode";

    private ProgramEpisode episode;
    private EpisodeDetailsFragment mEpisodeDetails;
    private TwPlayer mTwPlayer;

    private PlayerActivityPresenter presenter;
    /**
     * Link picked while storage permission was still missing, held so the download can resume once
     * permission is granted.
     */
    private Link selectedDownloadLink;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        episode = intent.getExtras().getParcelable(ARG_PARCELABLE_EPISODE);

        // Returning here leaves presenter and mTwPlayer null, which is why later callbacks check
        // for null.
        if (episode == null) {
            finish();
            return;
        }
        TwAnalytics.viewEvent(String.valueOf(episode.ID), episode.getFullTitle(), "Episode");

        getLayoutInflater().inflate(R.layout.tw_player_page, (ViewGroup) findViewById(R.id.main_container), true);

        loadWebview("?_escaped_fragment_=!/episode/" + episode.ID + "/&webview_mobileapp=true");

        /* Set up the ViewPager */
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // When IsSingleton is 1 the other-episodes tab is left out and the tab strip is hidden.
        boolean onlyEpisode = episode.program.IsSingleton == 1;

        if (viewPager != null) {
            setupViewPager(viewPager, !onlyEpisode);
        }

        // Set up the Tabs
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        if (!onlyEpisode) {
            tabLayout.setupWithViewPager(viewPager);
            UtilsUi.decorateTabLayout(tabLayout);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        // Lock to landscape when the page is opened in landscape
        mFixedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        // Only a landscape start locks the orientation; a portrait start keeps UNSPECIFIED so the
        // device can still rotate.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            mFixedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            setRequestedOrientation(mFixedOrientation);
        }

        SharedPreferences preferences = TwSingleton.getInstance(getApplicationContext()).getSetting();
        // The guided tour runs once: the flag defaults to false, so the first visit shows the tour
        // and stores true, and commit writes it synchronously.
        if (!preferences.getBoolean("EpisodeGuidedTour", false)) {
            showHelp();
            SharedPreferences.Editor prefEditor = preferences.edit();
            prefEditor.putBoolean("EpisodeGuidedTour", true);
            prefEditor.commit();
        }

        mTwPlayer = (TwPlayer) findViewById(R.id.video_player_view);
        // The presenter needs the player view, so it is created only after the layout has been
        // inflated into main_container.
        presenter = new PlayerActivityPresenter(this, mTwPlayer);

        List<Link> downloadedLinks = episode.getDownloadedLinks();
        // Example: an episode with two downloaded links plays from those two links as MP4; with
        // none it plays with its own links unchanged.
        if (downloadedLinks.size() == 0) {
            presenter.play(episode);
        } else {
            episode.VodLinks = downloadedLinks;
            episode.setType(Playable.TYPE.MP4);
            presenter.play(episode);
        }

        selectedMenu = -1;
    }

    /**
     * Opens DownloadsPage with selected_tab 1 only when startDownload reports that the download
     * started.
     */
    public void downloadEpisode(Link link) {
        if (episode != null) {
            boolean result = episode.startDownload(this, link);
            if (result) {
                Intent intent = new Intent(this, DownloadsPage.class);
                intent.putExtra("selected_tab", 1);
                startActivity(intent);
            }
        }
    }

    @Override
    public void updateView(Object data, PlayerActivityView.LOADING_STATE state) {
        if (episode == null) { return; }

        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_around_center_point);
        final ImageView refreshPlay = (ImageView) findViewById(R.id.refresh_play_btn);
        switch (state) {
            // While loading, the episode picture replaces the player, and the refresh button spins
            // and ignores taps.
            case WAITING: {
                findViewById(R.id.pic_container).setVisibility(View.VISIBLE);
                findViewById(R.id.video_player_view).setVisibility(View.GONE);

                UtilsUi.loadImage(this, (ImageView) findViewById(R.id.large_pic), episode.PicturePath);
                refreshPlay.setImageResource(R.drawable.refresh_big);
                refreshPlay.startAnimation(rotateAnimation);
                refreshPlay.setClickable(false);
                break;
            }
            case SUCCESS: {
                refreshPlay.clearAnimation();
                refreshPlay.setImageResource(R.drawable.ic_player);
                findViewById(R.id.pic_container).setVisibility(View.GONE);
                findViewById(R.id.video_player_view).setVisibility(View.VISIBLE);
                // A null result keeps the current episode, so the details fragment is refreshed
                // with the data it already has.
                if (data != null) {
                    episode = (ProgramEpisode) data;
                }
                mEpisodeDetails.updateView(episode);
                break;
            }
            // Failure stops the spin and turns the button into a retry that plays the current
            // episode again through the presenter.
            case FAILED: {
                refreshPlay.clearAnimation();
                refreshPlay.setClickable(true);
                refreshPlay.setOnClickListener((View v) -> {
                    presenter.play(episode);
                });
                break;
            }
        }
    }

    /**
     * The episode's details from ProgramEpisodeDetailsTask, null when its request failed; as the
     * presenter does with the details it asks for, the episode plays when it has links.
     */
    public void updateEpisodeDetails(ProgramEpisode details) {
        // Null details and details with zero links both count as failure; null is then passed on
        // and updateView shows the retry button.
        boolean playable = details != null && details.getLinks().size() != 0;
        if (playable) {
            // Download links are set up on the fetched details before the player is initialised
            // with them and given their links for the quality spinner.
            details.setupDownloadLinks();
            mTwPlayer.init(details);
            mTwPlayer.renderQualitySpinner(details.getLinks());
        }
        updateView(playable ? details : null, playable ? PlayerActivityView.LOADING_STATE.SUCCESS : PlayerActivityView.LOADING_STATE.FAILED);
    }

    /**
     * Fragment order: with tabs, index 0 lists the program's other episodes through
     * ObjectRecyclerFragment's webservice arguments and index 1 holds the details; without tabs
     * the details fragment is alone at index 0. So setCurrentItem(showTabs ? 1 : 0) always opens
     * on the details.
     */
    private void setupViewPager(ViewPager viewPager, boolean showTabs) {
        EpisodeViewAdapter adapter = new EpisodeViewAdapter(getSupportFragmentManager());

        if (showTabs) {
            Bundle bundle = new Bundle();
            ObjectRecyclerFragment fragment = new ObjectRecyclerFragment();
            String[] arg = {"program_id", String.valueOf(episode.program.ID)};
            bundle.putString("webservice_method", "/programs/getOtherEpisodes");
            bundle.putStringArray("webservice_args", arg);
            fragment.setArguments(bundle);
            adapter.addFragment(fragment, getString(R.string.other_episodes));
        }

        // Kept in a field so updateView can push refreshed episode data into it.
        mEpisodeDetails = new EpisodeDetailsFragment();
        adapter.addFragment(mEpisodeDetails, getString(R.string.program_episode_details));

        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        viewPager.setCurrentItem(showTabs? 1: 0);
    }

    @Override
    public void showHelp() {
        Intent help = new Intent(ProgramEpisodePage.this, ProgramEpisodePageGuideTour.class);
        startActivity(help);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Debug builds inflate a separate action menu resource.
        if (Utils.isDebugMode()) {
            inflater.inflate(R.menu.program_episode_page_actions_debugger, menu);
        } else {
            inflater.inflate(R.menu.program_episode_page_actions, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without an episode every item falls through to the parent handler.
        if (episode == null) {
            return super.onOptionsItemSelected(item);
        }
        int id = item.getItemId();
        switch (id) {
            case R.id.action_info:
                episode.actionShowInfo(this);
                break;
            case R.id.action_share:
                episode.share(this);
                break;
            case R.id.action_download:
                // onCreate sets the MP4 type when it plays downloaded links, so a second download
                // of the same episode is refused with a toast.
                if (episode.getType() == Playable.TYPE.MP4) {
                    UtilsUi.showAToast(getString(R.string.this_was_downloaded), this);
                } else {
                    episode.actionDownload(this);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Turning to landscape while the player is visible and not yet fullscreen switches it to
        // fullscreen; turning back to portrait does nothing here.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (findViewById(R.id.video_player_view).isShown() && !mTwPlayer.getPresenter().isFullscreen()){
                mTwPlayer.getPresenter().toggleFullscreen();
            }
        }
    }

    @Override
    public void handleMessage(int statusCode, String payload) {
        // 401 sends the user to sign-in with the payload, 403 and 599 swap the retry button for
        // the payload as a warning, and any other code shows the payload as a toast, or a generic
        // connection error when it is empty.
        switch (statusCode) {
            case 401:
                Utils.gotoSigninPage(this, payload);
                break;
            case 403:
            case 599: {
                ImageView refreshPlay = (ImageView) findViewById(R.id.refresh_play_btn);
                refreshPlay.setClickable(false);
                refreshPlay.setVisibility(View.GONE);
                TextView warningText = (TextView) findViewById(R.id.warning_text);
                warningText.setVisibility(View.VISIBLE);
                warningText
                        .setText(payload);
                break;
            }
            default:
                if (TextUtils.isEmpty(payload)) {
                    UtilsUi.showServerConnectingErrorMessage(this);
                } else {
                    UtilsUi.showAToast(payload, this);
                }
                break;
        }
    }

    @Override
    public void fullscreen() {
        super.fullscreenPlayer();
    }

    @Override
    public void exitFullscreen() {
        super.exitFullscreenPlayer();
    }

    @Override
    public void onBackPressed() {
        // The presenter gets the press first and the default behaviour runs when it returns false;
        // a null presenter after an early finish in onCreate throws NPE, which also falls back to
        // the default.
        try{
            if (!presenter.backPressed()) {
                super.onBackPressed();
            }
        }catch (NullPointerException npe) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned before creating the presenter.
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }

    /**
     * requestPermissions needs API 23. Without storage permission the link is stored and a dialog
     * explains the request, and its confirm callback asks the system. onRequestPermissionsResult
     * then resumes the download. With permission already granted the download starts at once.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void accquireExternalDirPermissionAndDownload(Link link) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            selectedDownloadLink = link;
            UtilsUi.showSimpleDialog(
                    getSupportFragmentManager(),
                    getString(R.string.external_storage_permission),
                    getString(R.string.external_storage_permission_message),
                    2,
                    () -> {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                RC_EXT_STORAGE_PERM);
                    });
        } else {
            downloadEpisode(link);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);

        // Only the first result is checked because a single permission is requested; a denied or
        // empty result leaves the download unstarted.
        if (requestCode == RC_EXT_STORAGE_PERM && selectedDownloadLink != null
                && results.length > 0
                && (results[0] == PackageManager.PERMISSION_GRANTED)) {
            downloadEpisode(selectedDownloadLink);
        }
    }

}
