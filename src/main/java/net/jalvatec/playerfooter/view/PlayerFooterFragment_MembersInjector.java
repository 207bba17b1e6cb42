/*
 * Copies five dependencies into the footer fragment's package-level fields in one static call. The
 * fields stay null until it runs.
 */
package net.jalvatec.playerfooter.view;

import lib.core.data.UpdateRepository;
import lib.core.data.model.media.UserSession;

import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.common.util.CollectionHelper;
import net.jalvatec.player.viewmodel.ViewModelFactory;

/** Sets the player footer's injected fields (Dagger's members injector, written out). */
public final class PlayerFooterFragment_MembersInjector {
    /**
     * Each argument goes to the field of the same name, whatever its type suggests, and no
     * argument is checked for null.
     */
    public static void injectMembers(PlayerFooterFragment instance, CollectionHelper joiner, ViewModelFactory viewModelFactory,
                                     AnalyticsTracker analytics, UserSession userManager, UpdateRepository downloadManager) {
        instance.joiner = joiner;
        instance.viewModelFactory = viewModelFactory;
        instance.analytics = analytics;
        instance.userManager = userManager;
        instance.downloadManager = downloadManager;
    }
}
