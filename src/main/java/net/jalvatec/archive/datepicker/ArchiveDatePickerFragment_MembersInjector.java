package net.jalvatec.archive.datepicker;

import net.jalvatec.common.util.CollectionHelper;
import net.jalvatec.infrastructure.helper.AccountManager;

/** Sets the date picker's injected fields (Dagger's members injector, written out). */
public final class ArchiveDatePickerFragment_MembersInjector {
    public static void injectMembers(ArchiveDatePickerFragment instance, AccountManager channelRepository, CollectionHelper collectionHelper) {
        instance.channelRepository = channelRepository;
        instance.collectionHelper = collectionHelper;
    }
}
