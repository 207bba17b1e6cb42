/*
 * A ViewPager whose swipe paging can be switched off with setPagingEnabled, while its adapter and
 * programmatic page changes keep working.
 */
package net.jalvatec;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

	private boolean pagingEnabled = true;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// When paging is disabled, not intercepting leaves touch events to the child views.
		return pagingEnabled ? super.onInterceptTouchEvent(event) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// When disabled, returning false means the pager never consumes the gesture, so no swipe
		// happens.
		return pagingEnabled ? super.onTouchEvent(event) : false;
	}

	public void setPagingEnabled(boolean b){
		pagingEnabled = b;
	}

}
