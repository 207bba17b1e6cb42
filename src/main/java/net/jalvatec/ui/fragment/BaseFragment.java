package net.jalvatec.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import core.app.base.FragmentHost;
import lib.core.player.listener.PlaybackListener;

import net.jalvatec.data.entity.PlayableEntity;
import net.jalvatec.infrastructure.listener.ChannelSelectionListener;

/**
 * Base of the Java screens' fragments.
 */
public abstract class BaseFragment extends Fragment implements ChannelSelectionListener {
    /**
     * The screen's tag and layout, set by setupFragmentInfo.
     */
    protected String fragmentTag;
    protected int layoutId;
    /**
     * The id of the screen's root layout, set by setupFragmentInfo.
     */
    protected int containerId;
    /**
     * The id of the screen's item (the message box list resets it).
     */
    protected int fragmentId;

    /**
     * Sets fragmentTag and layoutId; called when the fragment is created.
     */
    public void setupFragmentInfo() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragmentInfo();
    }

    /**
     * Shows the screen's title in the host's toolbar.
     */
    public void updateToolbarTitle() {
    }

    /**
     * Whether the screen is the root of its tab (the host then hides its back button).
     */
    public boolean isTopLevel() {
        return false;
    }

    /**
     * Hands the web page query of this screen to the hosting activity.
     */
    protected void setPageUrl(String pageUrl) {
        if (getActivity() instanceof FragmentHost) {
            ((FragmentHost) getActivity()).setPageUrl(pageUrl);
        }
    }

    /**
     * Called when the fragment's page is brought to the front.
     */
    public void onFragmentShown() {
    }

    /**
     * Called when the fragment's page leaves the front.
     */
    public void onFragmentHidden() {
    }

    /**
     * Plays the given video (a PlayableEntity) in the host's player.
     */
    protected void playVideo(Object video) {
        if (getActivity() instanceof PlaybackListener) {
            ((PlaybackListener) getActivity()).playVod((PlayableEntity) video);
        }
    }

    /**
     * Plays the tapped channel live in the host's player.
     */
    @Override
    public void onChannelSelected(PlayableEntity channel) {
        if (getActivity() instanceof PlaybackListener) {
            ((PlaybackListener) getActivity()).playLive(channel);
        }
    }

    /**
     * Opens the program's page in the host.
     */
    protected void openProgram(int programId) {
        if (getActivity() instanceof FragmentHost) {
            ((FragmentHost) getActivity()).openProgram(programId);
        }
    }

    /**
     * Opens the given archive item in the host's player.
     */
    protected void openItem(Object item) {
        if (getActivity() instanceof FragmentHost) {
            ((FragmentHost) getActivity()).openItem(item);
        }
    }

    /**
     * The site's address of what the screen shows (its share link).
     */
    protected String shareLink;

    protected void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * What the screen's banner requests tell the ad server (ads are a plain stand-in: no banner is asked for).
     */
    protected java.util.Map<String, String> adParams;

    protected void updateAds(java.util.Map<String, String> adParams) {
        this.adParams = adParams;
    }

    /**
     * The row the user picked on a list screen.
     */
    protected int selectedPosition = -1;
    protected Object selectedItem;

    /**
     * Whether the host shows its toolbar over the screen.
     */
    public boolean shouldShowHeader() {
        return false;
    }

    /**
     * Plays the downloaded episode in the host's player.
     */
    protected void openDownloadedFile(net.jalvatec.data.entity.FileEntity entity) {
        if (getActivity() instanceof lib.core.player.listener.DownloadListener) {
            ((lib.core.player.listener.DownloadListener) getActivity()).playDownloadedFile(entity);
        }
    }

    /**
     * Back pressed while the screen is in front: true when the screen handled it.
     */
    public boolean handleBackPress() {
        return false;
    }

    /**
     * The host activity resumed with this screen in front.
     */
    public void onHostResume() {
    }

    /** The main screen's player paused (a screen with media of its own may pause it too). */
    public void onPlayerPause() {
    }

    /** The main screen's player resumed. */
    public void onPlayerResume() {
    }
}
