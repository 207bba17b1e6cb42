package net.jalvatec.program.view;

import lib.app.program.viewmodel.ProgramViewModelFactory;

import net.jalvatec.common.AnalyticsTracker;

/** Sets the program page's injected fields (Dagger's members injector, written out). */
public final class ProgramFragment_MembersInjector {
    public static void injectMembers(ProgramFragment instance, ProgramViewModelFactory programRepository, AnalyticsTracker programApi) {
        instance.programRepository = programRepository;
        instance.programApi = programApi;
    }
}
