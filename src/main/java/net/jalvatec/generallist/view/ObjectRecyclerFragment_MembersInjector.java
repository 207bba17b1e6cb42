package net.jalvatec.generallist.view;

import lib.core.data.UpdateRepository;
import lib.core.list.viewmodel.ListViewModelFactory;

/** Sets the generic list's injected fields (Dagger's members injector, written out). */
public final class ObjectRecyclerFragment_MembersInjector {
    public static void injectMembers(ObjectRecyclerFragment instance, UpdateRepository urlProvider, ListViewModelFactory viewModelFactory) {
        instance.urlProvider = urlProvider;
        instance.viewModelFactory = viewModelFactory;
    }
}
