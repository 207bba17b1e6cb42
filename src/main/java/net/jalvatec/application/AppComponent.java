/*
 * Builds each screen's collaborators and passes them to static injectMembers helpers that set the
 * screen's fields. The update repository, page repository and auth service are made lazily on the
 * first request and then kept. Because App hands out a single component, one of each exists per
 * process. The page repository and auth service are both built from the update repository, so it
 * is always created first. View-model factories, UserSession objects, AdTracker and AdManager are
 * new on every injection. The helper and the tracker are shared by all screens.
 */
package net.jalvatec.application;

import android.content.Context;

import lib.core.data.UpdateRepository;
import lib.core.data.auth.signin.AuthService;
import lib.core.data.remote.repository.PageRepository;
import lib.core.list.viewmodel.ListViewModelFactory;
import lib.core.data.model.media.UserSession;
import lib.app.program.viewmodel.ProgramViewModelFactory;
import core.app.presentation.splash.SplashViewModelFactory;

import net.jalvatec.ads.AdManager;
import net.jalvatec.common.AdTracker;
import net.jalvatec.player.viewmodel.ViewModelFactory;

import net.jalvatec.archive.datepicker.ArchiveDatePickerFragment;
import net.jalvatec.archive.datepicker.ArchiveDatePickerFragment_MembersInjector;
import net.jalvatec.archive.result.hourlyArchive.HourlyArchiveFragment;
import net.jalvatec.infrastructure.helper.AccountManager;
import net.jalvatec.archive.result.hourlyArchive.HourlyArchiveFragment_MembersInjector;
import net.jalvatec.archive.result.hourlyArchive.HourlyArchiveRepository;
import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.common.util.CollectionHelper;
import net.jalvatec.generallist.view.ObjectRecyclerFragment;
import net.jalvatec.generallist.view.ObjectRecyclerFragment_MembersInjector;
import net.jalvatec.infrastructure.service.UpdatingService;
import net.jalvatec.infrastructure.service.UpdatingService_MembersInjector;
import net.jalvatec.profile.contactus.view.ContactUsFragment;
import net.jalvatec.profile.contactus.view.ContactUsFragment_MembersInjector;
import net.jalvatec.profile.contactus.viewmodel.ContactUsViewModelFactory;
import net.jalvatec.signin.enterphonenumber.EnterPhoneFragment;
import net.jalvatec.signin.enterphonenumber.EnterPhoneFragment_MembersInjector;
import net.jalvatec.signin.enterphonenumber.viewmodel.EnterPhoneViewModelFactory;
import net.jalvatec.signin.presentation.viewmodel.SignInViewModelFactory;
import net.jalvatec.signin.verifyphonenumber.view.VerifyPhoneFragment;
import net.jalvatec.signin.verifyphonenumber.view.VerifyPhoneFragment_MembersInjector;

/**
 * Hands the version's screens and services their dependencies; one repository of each kind per
 * process, made with the application context of the first component that asks.
 */
public class AppComponent {
    /**
     * The three lazy fields below stay null until some inject call reaches their getter.
     */
    private UpdateRepository updateRepository;
    private PageRepository pageRepository;
    private AuthService authService;
    /**
     * These are created with the component, so every injected screen receives these same two
     * instances.
     */
    private final CollectionHelper collectionHelper = new CollectionHelper();
    private final AnalyticsTracker analyticsTracker = new AnalyticsTracker();

    /**
     * The service itself serves as the Context, and it gets the same repositories that fragments
     * receive later.
     */
    public void injectUpdatingService(UpdatingService service) {
        UpdatingService_MembersInjector.injectMembers(service, updateRepository(service), pageRepository(service), collectionHelper);
    }

    public void inject(ContactUsFragment fragment) {
        // The view-model factory and the fragment's own field share one repository instance.
        UpdateRepository updateRepository = updateRepository(fragment.requireContext());
        ContactUsFragment_MembersInjector.injectMembers(fragment, new ContactUsViewModelFactory(updateRepository), updateRepository);
    }

    /**
     * Like every fragment injection here, this must run after the fragment is attached, or
     * requireContext throws IllegalStateException.
     */
    public void inject(EnterPhoneFragment fragment) {
        EnterPhoneFragment_MembersInjector.injectMembers(fragment, new EnterPhoneViewModelFactory(authService(fragment.requireContext())));
    }

    public void inject(VerifyPhoneFragment fragment) {
        // This is the same AuthService instance that the phone-entry factory wraps, so both
        // sign-in steps share its state.
        AuthService authService = authService(fragment.requireContext());
        VerifyPhoneFragment_MembersInjector.injectMembers(fragment, new SignInViewModelFactory(authService), authService, analyticsTracker);
    }

    public void inject(ObjectRecyclerFragment fragment) {
        // The list factory is new for each fragment, while the repository is shared.
        ObjectRecyclerFragment_MembersInjector.injectMembers(fragment, updateRepository(fragment.requireContext()), new ListViewModelFactory());
    }

    public void inject(ArchiveDatePickerFragment fragment) {
        // This needs no context and creates no repositories; the channel source is
        // AccountManager's singleton.
        ArchiveDatePickerFragment_MembersInjector.injectMembers(fragment, AccountManager.getInstance(), collectionHelper);
    }

    public void inject(HourlyArchiveFragment fragment) {
        // A new archive repository wraps the shared update repository for each fragment.
        HourlyArchiveFragment_MembersInjector.injectMembers(fragment, new HourlyArchiveRepository(updateRepository(fragment.requireContext())), analyticsTracker);
    }

    public void inject(net.jalvatec.ui.activity.MainActivity activity) {
        // The activity gets the settings repository directly and also wrapped in a new
        // UserSession, plus its own AdTracker.
        UpdateRepository settings = updateRepository(activity);
        net.jalvatec.ui.activity.MainActivity_MembersInjector.injectMembers(activity, settings, analyticsTracker,
                new UserSession(settings), new AdTracker());
    }

    public void inject(net.jalvatec.splash.view.SplashActivity activity) {
        // Java evaluates arguments left to right, so pageRepository(activity) runs first. On a
        // cold start it creates the update repository and App.context before the page repository.
        net.jalvatec.splash.view.SplashActivity_MembersInjector.injectMembers(activity,
                new SplashViewModelFactory(pageRepository(activity)), updateRepository(activity), analyticsTracker);
    }

    public void inject(net.jalvatec.signin.SignInActivity activity) {
        net.jalvatec.signin.SignInActivity_MembersInjector.injectMembers(activity, updateRepository(activity));
    }

    public void inject(net.jalvatec.profile.main.ProfileFragment fragment) {
        UpdateRepository settings = updateRepository(fragment.requireContext());
        net.jalvatec.profile.main.ProfileFragment_MembersInjector.injectMembers(fragment, new UserSession(settings), settings);
    }

    public void injectHomeFragment(net.jalvatec.home.view.HomeFragment fragment) {
        // The base URL is read now and handed to the factory as a string. The same happens for
        // trends and search below.
        net.jalvatec.home.view.HomeFragment_MembersInjector.injectMembers(fragment,
                new lib.core.home.viewmodel.HomeViewModelFactory(updateRepository(fragment.requireContext()).getSettings().getBaseUrl()),
                analyticsTracker);
    }

    public void inject(net.jalvatec.trend.view.TrendsFragment fragment) {
        net.jalvatec.trend.view.TrendsFragment_MembersInjector.injectMembers(fragment, analyticsTracker, collectionHelper,
                new modules.app.trend.viewmodel.TrendViewModelFactory(updateRepository(fragment.requireContext()).getSettings().getBaseUrl()));
    }

    public void inject(net.jalvatec.search.view.SearchFragment fragment) {
        android.content.Context context = fragment.requireContext();
        // Both section titles are resolved from string resources once, at injection time.
        net.jalvatec.search.view.SearchFragment_MembersInjector.injectMembers(fragment, analyticsTracker,
                new shared.core.search.viewmodel.SearchViewModelFactory(updateRepository(context).getSettings().getBaseUrl(),
                        context.getString(net.jalvatec.R.string.programs), context.getString(net.jalvatec.R.string.episodes)));
    }

    public void inject(net.jalvatec.program.view.ProgramFragment fragment) {
        net.jalvatec.program.view.ProgramFragment_MembersInjector.injectMembers(fragment,
                new ProgramViewModelFactory(updateRepository(fragment.requireContext())), analyticsTracker);
    }

    public void inject(net.jalvatec.player.view.PlayerFragment fragment) {
        UpdateRepository settings = updateRepository(fragment.requireContext());
        // Every player fragment gets its own AdManager and ViewModelFactory, while settings,
        // helper and tracker are shared.
        net.jalvatec.player.view.PlayerFragment_MembersInjector.injectMembers(fragment, new ViewModelFactory(settings), settings,
                collectionHelper, new AdManager(), analyticsTracker);
    }

    public void inject(net.jalvatec.playerfooter.view.PlayerFooterFragment fragment) {
        UpdateRepository settings = updateRepository(fragment.requireContext());
        // A new UserSession wraps the shared settings for each footer.
        net.jalvatec.playerfooter.view.PlayerFooterFragment_MembersInjector.injectMembers(fragment, collectionHelper,
                new ViewModelFactory(settings), analyticsTracker, new UserSession(settings), settings);
    }

    /** One per process: the code check uses the token the sign-in got. */
    private synchronized AuthService authService(Context context) {
        // The context is used only on the first call; later calls return the kept service.
        if (authService == null) {
            authService = new AuthService(updateRepository(context));
        }
        return authService;
    }

    /**
     * The getters synchronize on the component, so concurrent first calls cannot build two
     * repositories.
     */
    private synchronized UpdateRepository updateRepository(Context context) {
        if (updateRepository == null) {
            // App.context is set only here, so App.getContext() returns null until some injection
            // has created the repository.
            App.context = context.getApplicationContext();
            // It stores the application context, not the screen passed in, so what it keeps
            // outlives any single activity or fragment.
            updateRepository = new UpdateRepository(context.getApplicationContext());
        }
        return updateRepository;
    }

    private synchronized PageRepository pageRepository(Context context) {
        if (pageRepository == null) {
            // The base URL is read once, when the page repository is created, and kept for the
            // rest of the process.
            pageRepository = new PageRepository(updateRepository(context).getSettings().getBaseUrl());
        }
        return pageRepository;
    }
}
