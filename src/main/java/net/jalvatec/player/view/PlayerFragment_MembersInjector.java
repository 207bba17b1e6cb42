/*
 * Copies five dependencies into the fragment's package-level fields in one static call. The fields
 * stay null until it runs, so it must come before the fragment reads them.
 */
package net.jalvatec.player.view;

import lib.core.data.UpdateRepository;

import net.jalvatec.ads.AdManager;
import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.common.util.CollectionHelper;
import net.jalvatec.player.viewmodel.ViewModelFactory;

/** Sets the player's injected fields (Dagger's members injector, written out). */
public final class PlayerFragment_MembersInjector {
    /**
     * Each argument goes to the field of the same name, whatever its type suggests, and no
     * argument is checked for null.
     */
    public static void injectMembers(PlayerFragment instance, ViewModelFactory viewModelFactory, UpdateRepository appConfig,
                                     CollectionHelper urlFilter, AdManager adManager, AnalyticsTracker progressTracker) {
        instance.viewModelFactory = viewModelFactory;
        instance.appConfig = appConfig;
        instance.urlFilter = urlFilter;
        instance.adManager = adManager;
        instance.progressTracker = progressTracker;
    }
}
