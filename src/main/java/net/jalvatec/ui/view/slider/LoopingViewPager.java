package net.jalvatec.ui.view.slider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager whose pages go round. Its adapter (a LoopingAdapter) puts a copy of the last page before the first and of
 * the first after the last; settling on a copy turns, without a scroll, to the page it copies.
 */
public class LoopingViewPager extends ViewPager {
    private PageChangeListener indicatorPageChangeListener;

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorPageChangeListener != null && getIndicatorCount() > 0)
                    indicatorPageChangeListener.onPageScrolled(toListPosition(position), positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorPageChangeListener != null && getIndicatorCount() > 0)
                    indicatorPageChangeListener.onPageSelected(toListPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != SCROLL_STATE_IDLE || !isLooping()) return;
                int last = getAdapter().getCount() - 1;
                if (getCurrentItem() == 0) setCurrentItem(last - 1, false);
                else if (getCurrentItem() == last) setCurrentItem(1, false);
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (isLooping()) setCurrentItem(1, false);
    }

    private boolean isLooping() {
        return getAdapter() instanceof LoopingAdapter && ((LoopingAdapter) getAdapter()).getListCount() != getAdapter().getCount();
    }

    /** The number of pages the indicator shows: the adapter's items, without the copies. */
    public int getIndicatorCount() {
        if (getAdapter() instanceof LoopingAdapter) return ((LoopingAdapter) getAdapter()).getListCount();
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    private int toListPosition(int position) {
        return isLooping() ? Math.floorMod(position - 1, getIndicatorCount()) : position;
    }

    public void setIndicatorPageChangeListener(PageChangeListener listener) {
        this.indicatorPageChangeListener = listener;
    }

    /** An adapter that adds the copies at both ends when it loops. */
    public interface LoopingAdapter {
        /** The number of its items, without the copies. */
        int getListCount();
    }

    /** Hears the pages by their item's position (a copy as the item it copies). */
    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset);

        void onPageSelected(int position);
    }
}
