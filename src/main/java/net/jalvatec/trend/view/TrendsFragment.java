/*
 * Shows a trend's entries as a list of views and lets the user open further trends from it. The
 * three static factories store an id, a URL descriptor or a trend model in the arguments, along
 * with a TrendIdentifier saying which one is present. onCreate injects dependencies and reads
 * those arguments into trendId, trendDescriptor and trendEntity. onActivityCreated then creates
 * the view model and requests the trend. Each emitted Resource either builds entry components into
 * the two layouts or shows the error panel, whose retry button requests the trend again. addTrend
 * pushes a new instance of this fragment onto the host, carrying the growing list of trend models.
 */
package net.jalvatec.trend.view;

import android.os.Bundle;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.data.entity.DynamicEntryEntity;
import net.jalvatec.common.util.CollectionHelper;
import net.jalvatec.common.factory.ComponentFactory;
import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.common.view.components.EntryComponent;
import net.jalvatec.data.entity.TrendEntity;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.ui.fragment.BaseFragment;
import core.app.base.FragmentHost;
import net.jalvatec.infrastructure.listener.ChannelSelectionListener;
import modules.app.shared.listeners.TrendCallbacks;
import modules.app.trend.viewmodel.TrendViewModel;
import modules.app.trend.viewmodel.TrendViewModelFactory;

public class TrendsFragment extends BaseFragment implements TrendCallbacks {

    /**
     * Analytics tracker that onCreate gives the trend's id and descriptor, and that the component
     * factory receives with every entry.
     */
    @Inject
    AnalyticsTracker trendRepository;

    /**
     * Used only to decide whether an entry's item list counts as empty, which drops that entry.
     */
    @Inject
    CollectionHelper trendFilter;

    @Inject
    TrendViewModelFactory viewModelFactory;

    @BindView(R.id.progress_wheel)
    ProgressWheel progressWheel;

    @BindView(R.id.try_again_button)
    Button tryAgainButton;

    @BindView(R.id.error_cl)
    ConstraintLayout errorConstraintLayout;

    @BindView(R.id.trends_linear_layout)
    LinearLayout trendsLinearLayout;

    @BindView(R.id.trends_breadcrumb_container_layout)
    FrameLayout trendsBreadcrumbContainerLayout;

    @BindView(R.id.error_tv)
    TextView errorTextView;

    /**
     * Trail of trend models passed in by newInstanceByModel; addTrend copies it and appends the
     * next trend.
     */
    private ArrayList<TrendEntity> trendEntities;

    /**
     * Stays -1 unless the arguments carry an id or a trend model; it is sent to getTrend together
     * with trendDescriptor.
     */
    private int trendId = -1;

    /**
     * Stays empty unless the arguments carry a descriptor or a trend model.
     */
    private String trendDescriptor = "";

    /**
     * Set only for TREND_MODEL instances; the toolbar title, setupFragmentInfo and the ad
     * parameters all branch on it.
     */
    private TrendEntity trendEntity;

    private static final String tag = TrendsFragment.class.getSimpleName();

    private TrendViewModel trendViewModel;

    private boolean hasArguments;

    private static TrendsFragment newInstance(Bundle arguments) {
        TrendsFragment fragment = new TrendsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Keeps entry order. Components that come back null or without a view are skipped. A
     * TREND_BREADCRUMB component goes into the separate frame container, and every other component
     * is appended to the linear layout. The list is shown and the error panel hidden even if
     * nothing was added.
     */
    private void addTrendComponents(List<DynamicEntryEntity> homeEntries) {
        for (DynamicEntryEntity homeEntry : homeEntries) {
            // The fragment itself serves as both the channel selection listener and the trend
            // callbacks, so addTrend is reached from the built components.
            EntryComponent component = createComponent(homeEntry, (FragmentHost) getActivity(), this, this);
            if (component != null && component.getView() != null) {
                if (component.getType() == EntryComponent.Type.TREND_BREADCRUMB) {
                    trendsBreadcrumbContainerLayout.addView(component.getView());
                } else {
                    trendsLinearLayout.addView(component.getView());
                }
            }
        }
        trendsLinearLayout.setVisibility(View.VISIBLE);
        errorConstraintLayout.setVisibility(View.GONE);
    }

    /**
     * Invalid entries yield null, which addTrendComponents skips; otherwise the factory gets the
     * host, the entry, both listeners, the tracker and a fixed source name, and its builder makes
     * the component.
     */
    private EntryComponent createComponent(DynamicEntryEntity homeEntry, FragmentHost fragmentHost, ChannelSelectionListener channelItemListener, TrendCallbacks trendCallbacks) {
        if (isInvalidEntry(homeEntry))
            return null;
        return ComponentFactory.create(fragmentHost, homeEntry, channelItemListener, trendCallbacks, trendRepository, "TrendsFragment").build();
    }

    /**
     * Hides the list and error panel and shows the wheel before asking the view model. Results are
     * observed with the view lifecycle owner, so delivery stops once the view is destroyed. The
     * retry button calls this again.
     */
    private void loadTrend() {
        showLoading();
        trendViewModel.getTrend(trendId, trendDescriptor).observe(getViewLifecycleOwner(), this::handleResource);
    }

    private void handleError(ErrorResource error) {
        hideProgress();
        showErrorMessage(error.getMessage());
    }

    /**
     * Null or empty data only hides the wheel. The list stays hidden as showLoading left it, and
     * no error panel appears.
     */
    private void handleSuccess(SuccessResource<List<DynamicEntryEntity>> successResource) {
        hideProgress();
        List<DynamicEntryEntity> entries = successResource.getData();
        if (entries == null || entries.isEmpty())
            return;
        addTrendComponents(entries);
    }

    /**
     * A resource that is neither success nor error is ignored, so the progress wheel keeps
     * showing.
     */
    private void handleResource(Resource<List<DynamicEntryEntity>> resource) {
        if (resource instanceof SuccessResource)
            handleSuccess((SuccessResource<List<DynamicEntryEntity>>) resource);
        else if (resource instanceof ErrorResource)
            handleError((ErrorResource) resource);
    }

    private void hideProgress() {
        progressWheel.setVisibility(View.GONE);
    }

    private void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    /**
     * A null entry or one whose items trendFilter reports as empty is dropped before the factory
     * is called.
     */
    private boolean isInvalidEntry(DynamicEntryEntity homeEntry) {
        return homeEntry == null || trendFilter.isEmpty(homeEntry.getItems());
    }

    private void onTryAgainClicked(View view) {
        loadTrend();
    }

    /**
     * Without arguments or an identifier, the defaults -1 and "" remain. For example,
     * newInstanceById(42) stores 42 with TREND_ID, so trendId becomes 42 and trendDescriptor stays
     * "". A TREND_MODEL bundle copies the model's id and URL descriptor, so the request uses the
     * same two fields.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        TrendIdentifier trendIdentifier = (TrendIdentifier) bundle.getSerializable("BUNDLE_KEY_TREND_IDENTIFIER");
        if (trendIdentifier == null)
            return;
        switch (trendIdentifier) {
            case TREND_ID:
                trendId = bundle.getInt("BUNDLE_KEY_TREND_ID", -1);
                break;
            case TREND_DESCRIPTOR:
                trendDescriptor = bundle.getString("BUNDLE_KEY_TREND_DESCRIPTOR", "");
                break;
            case TREND_MODEL:
                trendEntity = (TrendEntity) bundle.getSerializable("BUNDLE_KEY_TREND_MODEL");
                trendEntities = (ArrayList<TrendEntity>) bundle.getSerializable("BUNDLE_KEY_TREND_MODEL_LIST");
                if (trendEntity != null) {
                    trendId = trendEntity.getId();
                    trendDescriptor = trendEntity.getUrlDescriptor();
                }
                break;

        }
    }

    private void showErrorMessage(String error) {
        trendsLinearLayout.setVisibility(View.GONE);
        errorConstraintLayout.setVisibility(View.VISIBLE);
        errorTextView.setText(error);
    }

    private void showLoading() {
        trendsLinearLayout.setVisibility(View.GONE);
        progressWheel.setVisibility(View.VISIBLE);
        errorConstraintLayout.setVisibility(View.GONE);
    }

    private enum TrendIdentifier {
        TREND_ID, TREND_DESCRIPTOR, TREND_MODEL
    }

    /**
     * A null descriptor yields an empty bundle, not a null one. onCreate then still sets
     * hasArguments to true, but readArguments finds no identifier, and the trend is requested as
     * (-1, "").
     */
    public static TrendsFragment newInstanceByDescriptor(String trendDescriptor) {
        Bundle bundle = new Bundle();
        if (trendDescriptor != null) {
            bundle.putString("BUNDLE_KEY_TREND_DESCRIPTOR", trendDescriptor);
            bundle.putSerializable("BUNDLE_KEY_TREND_IDENTIFIER", TrendIdentifier.TREND_DESCRIPTOR);
        }
        return newInstance(bundle);
    }

    /**
     * Same as the descriptor factory: a null id leaves the bundle empty, so the defaults are used.
     */
    public static TrendsFragment newInstanceById(Integer trendId) {
        Bundle bundle = new Bundle();
        if (trendId != null) {
            bundle.putInt("BUNDLE_KEY_TREND_ID", trendId);
            bundle.putSerializable("BUNDLE_KEY_TREND_IDENTIFIER", TrendIdentifier.TREND_ID);
        }
        return newInstance(bundle);
    }

    /**
     * The identifier is written even when trendEntity is null, in which case readArguments leaves
     * trendId at -1 and trendDescriptor empty.
     */
    public static TrendsFragment newInstanceByModel(TrendEntity trendEntity, ArrayList<TrendEntity> trendEntities) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_TREND_MODEL", trendEntity);
        bundle.putSerializable("BUNDLE_KEY_TREND_MODEL_LIST", trendEntities);
        bundle.putSerializable("BUNDLE_KEY_TREND_IDENTIFIER", TrendIdentifier.TREND_MODEL);
        return newInstance(bundle);
    }

    @Override
    public void setupFragmentInfo() {
        // The branch depends on trendEntity, which only readArguments sets and only for model
        // instances; id and descriptor instances take the first branch.
        if (trendEntity == null) {
            fragmentTag = tag;
            layoutId = R.layout.fragment_trends;
        } else {
            // opened with a trend model: no tag and no layout are registered
            fragmentTag = null;
            layoutId = -1;
        }
    }

    @Override
    public void updateToolbarTitle() {
        FragmentHost fragmentHost = (FragmentHost) getActivity();
        if (fragmentHost == null)
            return;
        // The model's Farsi name is used when present; id and descriptor instances have no model
        // and always get the default home title.
        fragmentHost.setToolbarTitle(this, trendEntity == null || TextUtils.isEmpty(trendEntity.getNameFarsi()) ? getString(R.string.home_fragment_toolBar_title) : trendEntity.getNameFarsi());
    }

    public boolean hasArguments() {
        return hasArguments;
    }

    @Override
    public void addTrend(TrendEntity trendEntity) {
        // The current list is copied rather than appended to, so this fragment's own trail is
        // unchanged. For example, a trail of [A, B] plus C opens a fragment with model C and trail
        // [A, B, C]. The push is skipped when the fragment is detached.
        ArrayList<TrendEntity> nextTrendEntities = trendEntities == null ? new ArrayList<>() : new ArrayList<>(trendEntities);
        nextTrendEntities.add(trendEntity);
        TrendsFragment trendsFragment = newInstanceByModel(trendEntity, nextTrendEntities);
        if (getActivity() != null && isAdded())
            ((FragmentHost) getActivity()).pushFragment(trendsFragment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setPageUrl("?_escaped_fragment_=/&webview_mobileapp=true");
        // The view model is scoped to this fragment and built by the injected factory; loadTrend
        // needs it, so it must come first.
        trendViewModel = new ViewModelProvider(this, viewModelFactory).get(TrendViewModel.class);
        loadTrend();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before anything else so that trendRepository and trendFilter are set
        // before setTrend below and before any component is built.
        injectDependencies();
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            readArguments();
            // Id and descriptor are recorded here after readArguments, so the tracker sees the
            // values the request will use, or -1 and "" when none were given.
            trendRepository.setTrend(new TrendEntity(trendId, trendDescriptor));
            hasArguments = true;
        } else {
            hasArguments = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Always inflates fragment_trends, whatever layoutId setupFragmentInfo chose.
        View view = inflater.inflate(R.layout.fragment_trends, container, false);
        // Binding must happen before tryAgainButton is used on the next line; it fills all six
        // view fields from this view.
        ButterKnife.bind(this, view);
        tryAgainButton.setOnClickListener(this::onTryAgainClicked);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // trendEntity is null for id and descriptor instances, so getTrendParams receives null for
        // them.
        updateAds(ContentHelper.getTrendParams(trendEntity));
    }
}
