package net.jalvatec.infrastructure.helper;

import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.LivePageEntity;

import java.util.ArrayList;
import java.util.List;

/** The older Java version's session state in memory: the live page the service or the splash fetched. */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    private LivePageEntity livePage;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public void setLivePage(LivePageEntity livePage) {
        this.livePage = livePage;
    }

    /** The live page's channels; empty until a live page with channels was set. */
    public List<ChannelVideoEntity> getLivePageItems() {
        return livePage == null || livePage.getChannelEntities() == null
                ? new ArrayList<>() : livePage.getChannelEntities();
    }
}
