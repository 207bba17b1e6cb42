package net.jalvatec.infrastructure.helper;

import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.LivePageEntity;
import net.jalvatec.data.entity.PromotionEntity;
import net.jalvatec.infrastructure.listener.LiveDataListener;

import java.util.ArrayList;
import java.util.List;

import lib.core.data.UpdateRepository;
import lib.core.download.manager.DownloadCallback;
import lib.core.player.listener.DownloadListener;

import net.jalvatec.application.App;

/** The older Java version's session state in memory: the live page the service or the splash fetched, and
 * whether the main screen opens the downloads. */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    private LivePageEntity livePage;
    private boolean openDownloads;
    private String entrySource;
    private LiveDataListener liveDataListener;
    private boolean channelsChanged;
    private boolean promotionsChanged;

    private final List<DownloadListener> listeners = new ArrayList<>();
    private final List<DownloadCallback> callbacks = new ArrayList<>();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** The host told when the signed-in account changes. */
    public void registerListener(DownloadListener listener) {
        listeners.add(listener);
    }

    /** Stops telling the host when the signed-in account changes (call when the host is destroyed). */
    public void unregisterListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /** The host a download asks for its storage permission. */
    public void registerCallback(DownloadCallback callback) {
        callbacks.add(callback);
    }

    /** Forgets the host a download asks for its storage permission (call when the host is destroyed). */
    public void unregisterCallback(DownloadCallback callback) {
        callbacks.remove(callback);
    }

    /** Tells the registered hosts that the signed-in account changed. */
    public void notifyAccountChanged() {
        for (DownloadListener listener : new ArrayList<>(listeners)) {
            listener.onAccountChanged();
        }
    }

    /** The signed-in user's id (the phone the sign-in kept), or "" for none. */
    public String getUserId() {
        return new UpdateRepository(App.getContext()).getString("user_phone");
    }

    /** Keeps the live page; its channels and promotions count as changed (the live tab shows them again). */
    public void setLivePage(LivePageEntity livePage) {
        this.livePage = livePage;
        channelsChanged = true;
        promotionsChanged = true;
        if (liveDataListener != null) {
            liveDataListener.onChannelsChanged();
            liveDataListener.onPromotionsChanged();
        }
    }

    /** The live tab, told when a new live page is kept (null for none). */
    public void setListener(LiveDataListener listener) {
        this.liveDataListener = listener;
    }

    public boolean isChannelsChanged() {
        return channelsChanged;
    }

    public void setChannelsChanged(boolean channelsChanged) {
        this.channelsChanged = channelsChanged;
    }

    public boolean isPromotionsChanged() {
        return promotionsChanged;
    }

    public void setPromotionsChanged(boolean promotionsChanged) {
        this.promotionsChanged = promotionsChanged;
    }

    /** The live page's promotions; empty until a live page with promotions was set. */
    public List<PromotionEntity> getPromotions() {
        return livePage == null || livePage.getPromotionEntities() == null
                ? new ArrayList<>() : new ArrayList<>(livePage.getPromotionEntities());
    }

    /** Asks the main screen to open the downloads (the download notification's payload). */
    public void setOpenDownloads(boolean openDownloads) {
        this.openDownloads = openDownloads;
    }

    /** Whether the main screen, on resume, opens the profile on its downloads (set by setOpenDownloads; answered once). */
    public boolean isProfileRefreshPending() {
        boolean pending = openDownloads;
        openDownloads = false;
        return pending;
    }

    /** Where the user came in from (e.g. "DeepLink"). */
    public void setEntrySource(String entrySource) {
        this.entrySource = entrySource;
    }

    /** The live page's channels, as the player's items. */
    public List<net.jalvatec.data.entity.PlayableEntity> getChannels() {
        return new ArrayList<>(getLivePageItems());
    }

    /** The live page's channels; empty until a live page with channels was set. */
    public List<ChannelVideoEntity> getLivePageItems() {
        return livePage == null || livePage.getChannelEntities() == null
                ? new ArrayList<>() : livePage.getChannelEntities();
    }
}
