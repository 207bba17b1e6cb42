/*
 * Stores four ready-made dependencies straight into a MainActivity's fields, one assignment each,
 * with no checks.
 */
package net.jalvatec.ui.activity;

import lib.core.data.UpdateRepository;
import lib.core.data.model.media.UserSession;

import net.jalvatec.common.AdTracker;
import net.jalvatec.common.AnalyticsTracker;

/** Sets the main screen's injected fields (Dagger's members injector, written out). */
public final class MainActivity_MembersInjector {
    /**
     * Each argument goes into the field of the same name as given, so a null passed here stays
     * null in that field.
     */
    public static void injectMembers(MainActivity instance, UpdateRepository settings, AnalyticsTracker videoTracker,
                                     UserSession session, AdTracker urlHandler) {
        instance.settings = settings;
        instance.videoTracker = videoTracker;
        instance.session = session;
        instance.urlHandler = urlHandler;
    }
}
