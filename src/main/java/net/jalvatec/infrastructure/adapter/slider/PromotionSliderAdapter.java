/*
 * Feeds a ViewPager one full-size picture per promotion. getCount and instantiateItem map the
 * pager's positions onto list indices, including the extra copies at both ends, and each page's
 * view serves as its own key for destroyItem and isViewFromObject.
 */
package net.jalvatec.infrastructure.adapter.slider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import net.jalvatec.data.entity.PromotionEntity;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.ui.view.slider.LoopingViewPager;

/**
 * The live page's promotion slides, a picture each. Infinite, with more than one promotion, it adds a copy of the
 * last slide before the first and of the first after the last (for LoopingViewPager).
 */
public class PromotionSliderAdapter extends PagerAdapter implements LoopingViewPager.LoopingAdapter {
    private final Context context;
    private final List<PromotionEntity> promotions;
    private final boolean isInfinite;

    public PromotionSliderAdapter(Context context, List<PromotionEntity> promotions, boolean isInfinite) {
        this.context = context;
        this.promotions = promotions;
        this.isInfinite = isInfinite;
    }

    @Override
    public int getListCount() {
        return promotions.size();
    }

    @Override
    public int getCount() {
        // For example, three promotions in infinite mode give five pages, while one promotion or a
        // non-infinite adapter gives exactly as many pages as promotions.
        return isInfinite && promotions.size() > 1 ? promotions.size() + 2 : promotions.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With three promotions and five pages, positions 0 to 4 map to indices 2, 0, 1, 2 and 0;
        // floorMod keeps position 0 from going below zero.
        int index = getCount() == getListCount() ? position : Math.floorMod(position - 1, getListCount());
        PromotionEntity promotion = promotions.get(index);
        ImageView slide = new ImageView(context);
        slide.setScaleType(ImageView.ScaleType.CENTER_CROP);
        slide.setContentDescription(promotion.getTitle());
        UiHelper.loadImage(promotion.getImageUrl(), slide, 0);
        // The picture fills the whole page.
        container.addView(slide, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return slide;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
