/*
 * Builds the home feed screen. onCreateView injects dependencies, inflates the layout and binds
 * the views, then onActivityCreated creates the view model and starts loading. loadEntries shows
 * the spinner and observes the view model's home entries, sending success resources to one handler
 * and error resources to another while ignoring any other resource type. On success, each
 * non-empty entry becomes a component whose view is appended to the feed, with banner ads placed
 * between them. An empty result or an error switches to the error panel, whose try again button
 * restarts the load.
 */
package net.jalvatec.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import lib.core.home.viewmodel.HomeViewModel;
import lib.core.home.viewmodel.HomeViewModelFactory;
import lib.core.ui.AdUnits;
import net.jalvatec.infrastructure.listener.ChannelSelectionListener;
import net.jalvatec.ui.fragment.BaseFragment;
import core.app.base.FragmentHost;

import net.jalvatec.R;
import net.jalvatec.ads.BannerAds;
import net.jalvatec.application.App;
import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.data.entity.DynamicEntryEntity;
import net.jalvatec.common.factory.ComponentFactory;
import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.common.view.components.EntryComponent;
import net.jalvatec.infrastructure.helper.ContentHelper;

public class HomeFragment extends BaseFragment {
    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Filled by the app component in injectDependencies and must be set before onActivityCreated
     * builds the view model.
     */
    HomeViewModelFactory viewModelFactory;
    /**
     * Injected with the factory and handed to ComponentFactory.create for every entry component.
     */
    AnalyticsTracker entryListener;
    @BindView(R.id.home_feed_linear_layout)
    LinearLayout homeEntriesLinearLayout;
    @BindView(R.id.home_loading_layout)
    FrameLayout loadingLayout;
    @BindView(R.id.home_progress_wheel)
    ProgressWheel progressWheel;
    @BindView(R.id.try_again_button)
    Button tryAgainButton;
    @BindView(R.id.error_cl)
    ConstraintLayout mHomeErrorLl;
    @BindView(R.id.error_tv)
    TextView mHomeErrorTv;

    /**
     * Created in onActivityCreated through a ViewModelProvider scoped to this fragment.
     */
    private HomeViewModel viewModel;

    /**
     * The ad unit id key is the class name plus index + 1. Index 0 looks up
     * "net.jalvatec.home.view.HomeFragment1", up to "...HomeFragment4".
     */
    private void addBannerAd(int index) {
        BannerAds adView = (BannerAds) getLayoutInflater().
                inflate(R.layout.ads_banner_item, homeEntriesLinearLayout, false);
        adView.loadAds(AdUnits.UNIT_IDS.get(HomeFragment.class.getName() + (index + 1)), ContentHelper.getAdParams(null));
        homeEntriesLinearLayout.addView(adView);
    }

    private void addEntries(List<DynamicEntryEntity> entries) {
        // Counts banners already added, not entries, because it only advances when an ad is
        // inserted. Example: with six components that allow ads, banners follow the first four and
        // the keys ending 1 to 4 are used.
        int index = 0;
        for (DynamicEntryEntity entry : entries) {
            EntryComponent component = createEntryComponent(entry, FragmentHost.class.cast(getActivity()), this);
            // The factory result may be null or have no view; such entries are skipped and use no
            // ad slot.
            if (component != null && component.getView() != null) {
                homeEntriesLinearLayout.addView(component.getView());
                // A banner goes directly after the view of the component it follows.
                if (shouldShowAds(index, component)){
                    addBannerAd(index);
                    index ++;
                }
            }
        }
        homeEntriesLinearLayout.setVisibility(View.VISIBLE);
        mHomeErrorLl.setVisibility(View.GONE);
    }

    /**
     * Empty entries get no component. Passing this as the listener requires the fragment to be a
     * ChannelSelectionListener.
     */
    private EntryComponent createEntryComponent(DynamicEntryEntity entry, FragmentHost fragmentHost, ChannelSelectionListener _this) {
        return !isEntryEmpty(entry) ?
                ComponentFactory.create(fragmentHost, entry, _this, null, entryListener, "HomeFragment")
                        .build() : null;
    }

    private void loadEntries() {
        showLoading();
        // The observer is tied to getViewLifecycleOwner, so it stops when the fragment's view is
        // destroyed rather than when the fragment is.
        viewModel.getHomeEntries().observe(getViewLifecycleOwner(), resource -> handleResourceState(resource));
    }

    private void showErrorState(ErrorResource resource) {
        hideLoading();
        showErrorMessage(resource.getMessage());
    }

    /**
     * On a null or empty list the error panel is shown, so a tap on try again repeats the request.
     */
    private void handleSuccessState(SuccessResource<List<DynamicEntryEntity>> resource) {
        hideLoading();
        final List<DynamicEntryEntity> entries = resource.getData();
        if (entries != null && !entries.isEmpty()) {
            addEntries(entries);
        } else {
            // Null sets empty text on the error label, so only the panel and its try again button
            // show the failure.
            showErrorMessage(null);
        }
    }

    private void handleResourceState(Resource<List<DynamicEntryEntity>> resource) {
        if (resource instanceof SuccessResource) {
            // The cast is unchecked; the element type is taken on trust from the LiveData the view
            // model returns.
            handleSuccessState((SuccessResource<List<DynamicEntryEntity>>) resource);
        } else if (resource instanceof ErrorResource) {
            showErrorState((ErrorResource) resource);
        }
    }

    private void hideLoading() {
        progressWheel.setVisibility(View.GONE);
        progressWheel.stopSpinning();
        loadingLayout.setVisibility(View.GONE);
    }

    private void injectDependencies() {
        // Must run before viewModelFactory or entryListener are used, which is why onCreateView
        // calls it first.
        App.getAppComponent().injectHomeFragment(this);
    }

    private boolean isEntryEmpty(DynamicEntryEntity entry) {
        // Null entries, null item lists and empty item lists are all treated as empty.
        return entry == null || entry.getItems() == null || entry.getItems().isEmpty();
    }

    private void onTryAgainClick(View view) {
        loadEntries();
    }

    private boolean shouldShowAds(int index, EntryComponent component) {
        // Here index is the number of banners already placed, so banners stop after four; a
        // component whose suppressesAds is true never gets a banner after it.
        return index < 4 && !component.suppressesAds();
    }

    private void showErrorMessage(String message) {
        homeEntriesLinearLayout.setVisibility(View.GONE);
        mHomeErrorLl.setVisibility(View.VISIBLE);
        mHomeErrorTv.setText(message);
    }

    private void showLoading() {
        homeEntriesLinearLayout.setVisibility(View.GONE);
        progressWheel.setVisibility(View.VISIBLE);
        progressWheel.spin();
        loadingLayout.setVisibility(View.VISIBLE);
        mHomeErrorLl.setVisibility(View.GONE);
    }

    @Override
    public void setupFragmentInfo() {
        // Fills the tag and container id fields inherited from BaseFragment.
        fragmentTag = TAG;
        containerId = R.id.home_rl;
    }

    @Override
    public void updateToolbarTitle() {
        // Skipped while detached; Class.cast throws ClassCastException if the host activity is not
        // a FragmentHost.
        if (getActivity() != null)
            FragmentHost.class.cast(getActivity())
                    .setToolbarTitle(this, getString(R.string.home_fragment_toolBar_title));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setPageUrl("?_escaped_fragment_=/&webview_mobileapp=true");
        // The provider returns the same instance for this fragment on later calls, built by the
        // injected factory.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
        loadEntries();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        injectDependencies();
        View root = inflater.inflate(R.layout.fr_home, container, false);
        // Binding has to come before the listener setup, because tryAgainButton is null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, root);
        tryAgainButton.setOnClickListener(view -> onTryAgainClick(view));
        return root;
    }
}
