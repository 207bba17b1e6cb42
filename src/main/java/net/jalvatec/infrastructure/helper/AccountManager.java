package net.jalvatec.infrastructure.helper;

import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.LivePageEntity;

import java.util.ArrayList;
import java.util.List;

/** The older Java version's session state in memory: the live page the service or the splash fetched, and
 * whether the main screen opens the downloads. */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    private LivePageEntity livePage;
    private boolean openDownloads;
    private String entrySource;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public void setLivePage(LivePageEntity livePage) {
        this.livePage = livePage;
    }

    /** Asks the main screen to open the downloads (the download notification's payload). */
    public void setOpenDownloads(boolean openDownloads) {
        this.openDownloads = openDownloads;
    }

    /** Whether the main screen, on resume, opens the profile on its downloads (set by setOpenDownloads). */
    public boolean isProfileRefreshPending() {
        return openDownloads;
    }

    /** Where the user came in from (e.g. "DeepLink"). */
    public void setEntrySource(String entrySource) {
        this.entrySource = entrySource;
    }

    /** The live page's channels; empty until a live page with channels was set. */
    public List<ChannelVideoEntity> getLivePageItems() {
        return livePage == null || livePage.getChannelEntities() == null
                ? new ArrayList<>() : livePage.getChannelEntities();
    }
}
