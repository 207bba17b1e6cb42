/*
 * Shows a grid of live channels and a promotion slideshow, reading both lists from the
 * AccountManager singleton. onResume and a click on the error view call reloadData, which runs
 * populateChannels and populateSlideShow. Each of those fetches its list only while the cached
 * field is null, so clearChannels and clearPromotions null the field to force a fresh read.
 * Changes arrive either through a LiveDataListener registered on AccountManager or through changed
 * flags that syncListenerState checks and resets. Grid scroll state is saved from the layout
 * manager and restored in onResume after any rebuild.
 */
package net.jalvatec.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import core.app.base.FragmentHost;
import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.PromotionEntity;
import net.jalvatec.infrastructure.adapter.ChannelsAdapter;
import net.jalvatec.infrastructure.listener.LiveDataListener;
import net.jalvatec.infrastructure.helper.AccountManager;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.infrastructure.helper.SpacingItemDecoration2;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.helper.RtlGridLayoutManager;
import net.jalvatec.infrastructure.adapter.slider.PromotionSliderAdapter;
import net.jalvatec.ui.view.slider.LoopingViewPager;

/**
 * Shows the live channel grid and the promotion slideshow. Both lists are cached in fields and are
 * fetched again from AccountManager (the live page) only after being set back to null.
 */
public class LiveFragment extends BaseFragment {
    /**
     * Also used as fragmentTag in setupFragmentInfo.
     */
    private static final String TAG = LiveFragment.class.getSimpleName();
    @BindView(R.id.slideshow_container)
    LinearLayout mSlideShowContainer;
    @BindView(R.id.live_items_rv)
    RecyclerView mLiveItemsRv;
    @BindView(R.id.live_pw)
    ProgressWheel mLivePw;
    @BindView(R.id.live_main_container)
    LinearLayout mLiveLl;
    @BindView(R.id.live_error_tv)
    TextView mErrorTv;
    @BindView(R.id.live_error_ll)
    LinearLayout mLiveErrorLl;
    @BindView(R.id.main_scroller)
    NestedScrollView mMainScrollView;
    /**
     * Looked up again on every populateSlideShow call that has promotions, before any indicator
     * work is posted, so setupIndicator always reads the pager that was just set up.
     */
    private LoopingViewPager slideShowPager;
    /**
     * Replaced on every successful populateChannels call and null until the grid is first built,
     * so saving and restoring scroll state are skipped before that.
     */
    private RtlGridLayoutManager layoutManager;
    /**
     * A null value here or in promotions means the next populate call fetches the list again from
     * AccountManager.
     */
    private List<ChannelVideoEntity> liveChannels;
    private ArrayList<PromotionEntity> promotions;
    /**
     * Holds the last decoration added, so the next build can remove it and spacing does not stack.
     */
    private SpacingItemDecoration2 itemDecoration;
    private boolean hasListState;
    private Parcelable listState;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hasListState records only whether getArguments() returned something. It is true even when no
        // "LIVE_LIST_STATE_KEY" entry exists, in which case listState stays null.
        if (getArguments() != null) {
            listState = getArguments().getParcelable("LIVE_LIST_STATE_KEY");
            hasListState = true;
        } else {
            hasListState = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_live, container, false);
        ButterKnife.bind(this, view);

        setPageUrl("?_escaped_fragment_=/&webview_mobileapp=true");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // if there's any data, don't reload
        if (mLiveItemsRv.getAdapter() == null || mLiveItemsRv.getAdapter().getItemCount() == 0)
            reloadData();
        // Restoring runs after any reload, so the saved state goes to the layout manager that
        // populateChannels has just built.
        if (layoutManager != null && listState != null)
            layoutManager.onRestoreInstanceState(listState);

        // Applies changes flagged on AccountManager: each flag clears its cache, fetches the list
        // again and is reset, after any reload above.
        syncListenerState();
    }


    /**
     * When the hint is false, this reloads an empty grid, registers a listener that clears caches
     * on change and applies pending flags; when it is true, the listener is removed. The
     * mLiveItemsRv null checks skip view work while views are not bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (mLiveItemsRv != null && (mLiveItemsRv.getAdapter() == null || mLiveItemsRv.getAdapter().getItemCount() == 0))
                reloadData();
            AccountManager.getInstance().setListener(new LiveDataListener() {
                @Override
                public void onChannelsChanged() {
                    clearChannels();
                }

                @Override
                public void onPromotionsChanged() {
                    clearPromotions();
                }
            });
            if (mLiveItemsRv != null)
                syncListenerState();
        } else {
            AccountManager.getInstance().setListener(null);
        }
    }

    @Override
    public void onDestroy() {
        // The listener is an anonymous class holding a reference to this fragment, so it is
        // cleared before destruction.
        AccountManager.getInstance().setListener(null);
        super.onDestroy();
    }

    /**
     * The two flags are checked independently. Each cache is cleared and rebuilt before its flag
     * is set back to false.
     */
    private void syncListenerState() {
        if (AccountManager.getInstance().isChannelsChanged()) {
            clearChannels();
            AccountManager.getInstance().setChannelsChanged(false);
        }
        if (AccountManager.getInstance().isPromotionsChanged()) {
            clearPromotions();
            AccountManager.getInstance().setPromotionsChanged(false);
        }
    }

    /**
     * If the fetched list is null or empty, populateChannels keeps the grid's current adapter and
     * only tells it to redraw.
     */
    private void clearChannels() {
        liveChannels = null;
        populateChannels();
    }

    private void clearPromotions() {
        promotions = null;
        populateSlideShow();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Before the first grid build, nothing is written to outState.
        if (layoutManager != null) {
            listState = layoutManager.onSaveInstanceState();
            outState.putParcelable("LIVE_LIST_STATE_KEY", listState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    public boolean shouldRetainState() {
        return false;
    }

    /**
     * Reports the flag set in onCreate, which is true whenever arguments existed, with or without
     * a saved state.
     */
    public boolean hasSavedListState() {
        return hasListState;
    }

    @Override
    public void setupFragmentInfo() {
        fragmentTag = TAG;
        containerId = R.id.live_rl;
    }

    @Override
    public void updateToolbarTitle() {
        // The cast requires the host activity to implement FragmentHost, otherwise it throws
        // ClassCastException. The null check skips the call while detached.
        if (getActivity() != null)
            ((FragmentHost) getActivity()).setToolbarTitle(this, "");
    }

    private void hideSlideShow() {
        mSlideShowContainer.setVisibility(View.GONE);
    }

    /**
     * new Handler() posts to the calling thread's Looper, so the change runs after the current
     * message finishes.
     */
    private void hideSlideShowLater() {
        new Handler().post(() -> hideSlideShow());
    }

    private void showSlideShowLater() {
        new Handler().post(() -> showSlideShow());
    }

    /**
     * Both this and showChannelList hide the progress wheel, so whichever content appears first
     * removes it.
     */
    private void showSlideShow() {
        mSlideShowContainer.setVisibility(View.VISIBLE);
        mLivePw.setVisibility(View.GONE);
    }

    private void showChannelList() {
        mLiveItemsRv.setVisibility(View.VISIBLE);
        mLivePw.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The binding class wires this to the live_error_ll container. With non-null cached lists, the
     * reload reuses them rather than fetching again.
     */
    @OnClick
    void TrendPageError(View v) {
        showLoading();
        reloadData();
    }

    private void reloadData() {
        populateChannels();
        populateSlideShow();
    }

    /**
     * Hides the grid, slideshow and error view. Only a populate call with a non-empty list shows
     * the grid or slideshow again.
     */
    private void showLoading() {
        mLiveItemsRv.setVisibility(View.GONE);
        mSlideShowContainer.setVisibility(View.GONE);
        mLiveErrorLl.setVisibility(View.GONE);
        mLivePw.setVisibility(View.VISIBLE);
    }

    /**
     * Every successful call builds a new adapter, decoration and layout manager, which drops the
     * previous scroll position unless it is restored afterwards, as onResume does.
     */
    private void populateChannels() {
        if (this.liveChannels == null)
            this.liveChannels = AccountManager.getInstance().getLivePageItems();

        if (liveChannels != null && liveChannels.size() > 0) {
            // span count
            final int spanCount = ContentHelper.getSpanCount(getContext());

            // set adapter
            ChannelsAdapter adapter = new ChannelsAdapter(liveChannels, LiveFragment.this);

            // spacing per column in pixels
            int spacingPx = UiHelper.dpToPx(ContentHelper.getItemWidth(getContext(), spanCount)) / spanCount;

            // clear old space deco
            if (itemDecoration != null)
                mLiveItemsRv.removeItemDecoration(itemDecoration);

            // set space deco
            itemDecoration = new SpacingItemDecoration2(spacingPx);
            // The field keeps the current decoration so the next call can remove it before
            // replacing it. Example of the spacing: with 32 px and spanCount 3, spacingPx is 32 /
            // 3 = 10, truncated. A spanCount of 0 would throw ArithmeticException.
            mLiveItemsRv.addItemDecoration(itemDecoration);

            // layout manager
            layoutManager = new RtlGridLayoutManager(getContext(), spanCount, RecyclerView.VERTICAL, false);

            // setup recycler view
            mLiveItemsRv.setHasFixedSize(true);
            mLiveItemsRv.setLayoutManager(layoutManager);
            mLiveItemsRv.setAdapter(adapter);
            mLiveItemsRv.setNestedScrollingEnabled(false);
            // show recycler view
            showChannelList();
        } else if (mLiveItemsRv.getAdapter() != null)
            mLiveItemsRv.getAdapter().notifyDataSetChanged();
    }

    /**
     * The cast requires getPromotions to return an ArrayList, otherwise ClassCastException is
     * thrown.
     */
    private void populateSlideShow() {
        if (this.promotions == null)
            this.promotions = (ArrayList<PromotionEntity>) AccountManager.getInstance().getPromotions();

        if (promotions != null && promotions.size() > 0) {
            // slide show viewPager
            slideShowPager = mSlideShowContainer.findViewById(R.id.slideshow_vp);
            PromotionSliderAdapter sliderAdapter = new PromotionSliderAdapter(slideShowPager.getContext(), promotions, true);
            slideShowPager.setAdapter(sliderAdapter);
            // set slide show indicator
            PageIndicatorView indicator = mSlideShowContainer.findViewById(R.id.pageIndicatorView);
            // Example: one promotion hides the indicator, while three set it up. These posts are
            // queued before showSlideShowLater's, so on the same Looper they run first.
            if (slideShowPager.getAdapter() != null && slideShowPager.getAdapter().getCount() > 1)
                new Handler().post(() -> setupIndicator(indicator));
            else
                new Handler().post(() -> hideIndicator(indicator));
            showSlideShowLater();
        } else
            hideSlideShowLater();
    }

    /**
     * The dot count comes from the pager's getIndicatorCount, not the adapter's count. Scroll
     * progress alone moves the worm, so onPageSelected does nothing.
     */
    private void setupIndicator(PageIndicatorView indicator) {
        indicator.setAnimationType(AnimationType.THIN_WORM);
        indicator.setRadius(4);
        indicator.setVisibility(View.VISIBLE);
        indicator.setCount(slideShowPager.getIndicatorCount());
        slideShowPager.setIndicatorPageChangeListener(new LoopingViewPager.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset) {
                indicator.setProgress(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    private static void hideIndicator(PageIndicatorView indicator) {
        indicator.setVisibility(View.GONE);
    }
}
