package net.jalvatec.archive.result.hourlyArchive;

import net.jalvatec.common.AnalyticsTracker;

/** Sets the hourly archive's injected fields (Dagger's members injector, written out). */
public final class HourlyArchiveFragment_MembersInjector {
    public static void injectMembers(HourlyArchiveFragment instance, HourlyArchiveRepository archiveRepository, AnalyticsTracker chunkRepository) {
        instance.archiveRepository = archiveRepository;
        instance.chunkRepository = chunkRepository;
    }
}
