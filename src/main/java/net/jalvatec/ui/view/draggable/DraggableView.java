/*
 * Arranges three children, a draggable top view, a second view and a third view, and moves them as
 * the top view is dragged between a maximized and a minimized position or slid sideways to close.
 * onFinishInflate finds the children by the ids read from XML, builds a DraggableTransformer
 * around the top view and creates a ViewDragHelper with a DraggableViewCallback. Because of that,
 * the setters that forward to the transformer only work after inflation. Touches go through
 * onInterceptTouchEvent and onTouchEvent to the drag helper. The package-private update methods
 * reposition, scale and fade the views from the vertical drag offset. In landscape the third view
 * sits to the right of the top view; in portrait the three views stack vertically.
 */
package net.jalvatec.ui.view.draggable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import net.jalvatec.R;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.infrastructure.helper.PlaybackHelper;
import net.jalvatec.ui.view.draggable.transformer.DraggableTransformer;
import net.jalvatec.ui.view.draggable.transformer.TransformerBuilder;

/**
 * This View is constructed out of three sub views: the dragged top view, the second view and the third view.
 * The dragged view will have some movement in respect to the other views.
 * This will be controlled by ViewDragHelper, so we simply override required callbacks to control its behavior
 * and processing touch events inside onTouchEvent.
 */

public class DraggableView extends RelativeLayout {


    private static final String TAG = DraggableView.class.getSimpleName();

    private PlaybackHelper helper;

    /**
     * Created only in onFinishInflate outside edit mode, so it stays null in the layout editor.
     */
    private ViewDragHelper dragHelper;

    private View topView;

    private View secondView;

    private View thirdView;

    private FragmentManager fragmentManager;

    /**
     * Replaced by a new instance whenever setTopViewResize is called, so any values held only by
     * the old transformer are lost.
     */
    private DraggableTransformer transformer;

    private DraggableListener listener;

    private int topViewId;

    private int secondViewId;

    private int thirdViewId;

    /**
     * Read from XML with a default of -1 and passed to the transformer on every rebuild.
     */
    private int minViewWidth;

    private int minViewHeight;

    /**
     * Kept so that a rebuilt transformer gets the same scale factors again.
     */
    private float xScaleFactor;

    private float yScaleFactor;

    /**
     * These margins come from XML; setTopViewMarginRight and setTopViewMarginBottom change only
     * the current transformer, not these fields.
     */
    private int marginRight;

    private int marginBottom;

    private boolean horizontalAlphaEffectEnabled;

    private boolean resizeEnabled;

    private boolean clickToMaximizeEnabled;

    private boolean clickToMinimizeEnabled;

    private boolean touchEnabled;

    /**
     * False until setScrollEnabled(true) is called; until then onInterceptTouchEvent never steals
     * touches from the children.
     */
    private boolean scrollEnabled;

    /**
     * Written by the notify methods; getDraggableState does not read it and instead works the
     * state out from the current geometry.
     */
    private DraggableState state = DraggableState.MINIMIZED;

    /**
     * A value of -1 means there is no usable pointer, and onTouchEvent then ignores the event.
     */
    private int pointerId = -1;

    private int rightViewWidth;

    public enum DraggableState {
        CLOSED,
        MAXIMIZED,
        MINIMIZED,
        FULLSCREEN,
        FULLSCREEN_REQUEST,
        EXIT_FULLSCREEN_REQUEST,
        EXIT_FULLSCREEN,
        NOT_INIT
    }

    /**
     * The x of the last ACTION_DOWN; handleTouchUp uses it to measure how far the finger moved
     * sideways.
     */
    private float startX;

    /**
     * This constructor reads no attributes, so the child ids stay 0 and every flag stays false.
     */
    public DraggableView(final Context context) {
        super(context);
    }

    public DraggableView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        helper = PlaybackHelper.getInstance();
        initializeAttrs(attrs);
    }

    public DraggableView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        helper = PlaybackHelper.getInstance();
        initializeAttrs(attrs);
    }

    /**
     * Allow the view to maximize if is minimized on click.
     *
     * @return true if enabled
     */
    public boolean isClickToMaximizeEnabled() {
        return clickToMaximizeEnabled;
    }

    /**
     * Allow the view to maximize if is minimized on click.
     */
    public void setClickToMaximizeEnabled(final boolean enabled) {
        this.clickToMaximizeEnabled = enabled;
    }

    /**
     * Allows the view to minimize on click.
     *
     * @return true if enabled.
     */
    public boolean isClickToMinimizeEnabled() {
        return clickToMinimizeEnabled;
    }


    /**
     * Allows the view to minimize on click
     *
     * @param enabled true if enabled.
     */
    public void setClickToMinimizeEnabled(final boolean enabled) {
        this.clickToMinimizeEnabled = enabled;
    }

    public void setTouchEnabled(final boolean enabled) {
        this.touchEnabled = enabled;
    }

    /**
     * The transformer must already exist, which means this can only be called after
     * onFinishInflate.
     */
    public void setXTopViewScaleFactor(final float scaleFactorX) {
        this.xScaleFactor = scaleFactorX;
        transformer.setXScaleFactor(scaleFactorX);
    }

    public void setYTopViewScaleFactor(final float scaleFactorY) {
        this.yScaleFactor = scaleFactorY;
        transformer.setYScaleFactor(scaleFactorY);
    }

    /**
     * Only the transformer keeps this value; a rebuild through setTopViewResize applies the XML
     * marginRight again.
     */
    public void setTopViewMarginRight(final int marginRight) {
        transformer.setMarginRight(marginRight);
    }

    public void setTopViewMarginBottom(final int marginBottom) {
        transformer.setMarginBottom(marginBottom);
    }

    /**
     * Not stored in this class, so a transformer rebuild drops it.
     */
    public void setTopViewHeight(final int height) {
        transformer.setViewHeight(height);
    }

    public void setTopViewSize(final int width, final int height) {
        transformer.setViewSize(width, height);
    }

    /**
     * The third view's width is changed only in landscape, where it sits beside the top view; in
     * portrait onLayout gives it the full width from left to right.
     */
    public void setRightViewWidth(final int width) {
        rightViewWidth = width;
        if (ContentHelper.isLandscape(getContext())) {
            final RelativeLayout.LayoutParams params = (LayoutParams) thirdView.getLayoutParams();
            params.width = width;
            thirdView.setLayoutParams(params);
        }
    }

    public void setHorizontalAlphaEffectEnabled(final boolean enabled) {
        this.horizontalAlphaEffectEnabled = enabled;
    }

    public void setDraggableListener(final DraggableListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is passed to TransformerBuilder.build, so the transformer is replaced rather than
     * reconfigured.
     */
    public void setTopViewResize(final boolean enable) {
        resizeEnabled = enable;

        initTransformer();
    }

    @Override
    public void computeScroll() {
        if (!isInEditMode()) {
            // continueSettling(true) moves any running settle animation one step forward and
            // returns true while it still has further to go.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.e(this);
            }
        }
    }

    /**
     * Maximize the draggable view with an animation
     */
    public void maximize() {
        // An offset of 0 is the top of the drag range. The listener is told at once, not when the
        // animation ends.
        dragToVerticalOffset(0.0f);
        notifyMaximized();
    }

    /**
     * Minimize the draggable view with an animation
     */
    public void minimize() {
        // An offset of 1 is the bottom of the drag range, which is the height minus the minimized
        // height and margin.
        dragToVerticalOffset(1.0f);
        notifyMinimized();
    }

    /**
     * Close the draggableView
     * <p/>
     * - Close through and horizontal animation to the right
     */
    public void slideOutRight() {
        // The target is one original width to the right, at the minimized top; the listener is
        // notified only when dragHelper.a returns true.
        if (dragHelper.a(topView, transformer.getOriginalWidth(),
                getHeight() - transformer.getMinHeightPlusMargin())) {
            ViewCompat.e(this);
            notifyClosedRight();
        }
    }

    /**
     * Close the draggableView
     * <p/>
     * - Close through and horizontal animation to the left
     */
    public void slideOutLeft() {
        // Same as slideOutRight, but the target x is negative, which moves the view off the left
        // side.
        if (dragHelper.a(topView, -transformer.getOriginalWidth(),
                getHeight() - transformer.getMinHeightPlusMargin())) {
            ViewCompat.e(this);
            notifyClosedLeft();
        }
    }

    /**
     * Current DraggableView state is minimized? *
     *
     * @return true if both vertical and horizontal are minimized
     */
    public boolean isMinimized() {
        return isVerticallyMinimized() && isHorizontallyMinimized();
    }

    /**
     * Current DraggableView state is maximized? *
     *
     * @return true if the transformer is maximized
     */
    public boolean isMaximized() {
        return isTransformerMaximized();
    }

    /**
     * Current Draggable view state is off the parent view (right) ?
     *
     * @return true if start position of drag view is >= to the parent
     * view width
     */
    public boolean isOffRight() {
        return topView.getLeft() >= getWidth();
    }

    /**
     * Current Draggable view state is off the parent view (Left) ?
     *
     * @return true if end position of drag view is <= to zero
     */
    public boolean isOffLeft() {
        return topView.getRight() <= 0;
    }

    /**
     * Current Draggable view state is closed?
     *
     * @return True if is hidden in the left or right side
     */
    public boolean isClosed() {
        return isOffLeft() || isOffRight();
    }

    public DraggableState getDraggableState() {
        // The checks run in order, so maximized wins over minimized. A top view caught partway
        // through a drag that meets none of the checks yields NOT_INIT.
        if (isMaximized()) {
            return DraggableState.MAXIMIZED;
        }

        if (isMinimized()) {
            return DraggableState.MINIMIZED;
        }

        if (isClosed()) {
            return DraggableState.CLOSED;
        }

        return DraggableState.NOT_INIT;
    }

    /**
     * Intercepts touch events for dragging the top view while scrolling is enabled.
     * <p/>
     * - Cancels the drag on ACTION_UP or ACTION_CANCEL and remembers the pointer on ACTION_DOWN.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        if (!isEnabled() || !touchEnabled) {
            return false;
        }

        if (!scrollEnabled) {
            return false;
        }

        boolean interceptForDrag = false;
        // The mask strips the pointer-index bits, so secondary pointer actions are compared by
        // their base action.
        final int action = MotionEventCompat.a(ev) & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragHelper.c();
                // Returning false on up or cancel lets the end of the gesture reach the children.
                return false;
            case MotionEvent.ACTION_DOWN:
                pointerId = MotionEventCompat.a(ev, MotionEventCompat.b(ev));
                if (pointerId == -1) {
                    return false;
                }
                break;
        }

        // The float touch coordinates are truncated to int for this check.
        boolean isTopViewUnder = dragHelper.b(
                topView,
                (int) ev.getX(), (int) ev.getY());

        // The event is intercepted when either the drag helper asks for it or the touch lands on
        // the top view.
        interceptForDrag = dragHelper.a(ev) || isTopViewUnder;
        return interceptForDrag;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final int action = MotionEventCompat.a(event);
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            pointerId = MotionEventCompat.a(event, action);
        }
        if (pointerId == -1 || !touchEnabled) {
            return false;
        }
        // The drag helper receives the event before the closed check, so it keeps tracking even
        // when this method then returns false.
        dragHelper.b(event);
        if (isClosed()) {
            return false;
        }

        // Both hit tests use positions on screen, so the top view is tested where it is actually
        // drawn after it has been moved.
        final boolean topViewHit = isPointInView(topView, (int) event.getX(),
                (int) event.getY());

        final boolean isSecondViewHit = isPointInView(secondView, (int) event.getX(), (int) event.getY());

        handleTouchUp(event, topViewHit);

        // Only a maximized top view gets the real event. Otherwise it gets a cancel copy, so its
        // content drops any gesture while the panel is being dragged.
        if (isMaximized()) {
            topView.dispatchTouchEvent(event);
        } else {
            final MotionEvent cancelEvent = withAction(event,
                    MotionEvent.ACTION_CANCEL);
            topView.dispatchTouchEvent(cancelEvent);
            // The copy comes from MotionEvent.obtain, so it is recycled here once it has been
            // dispatched.
            cancelEvent.recycle();
        }
        // The event is consumed only for hits on the top or second view; touches on the third view
        // return false.
        return topViewHit || isSecondViewHit;
    }

    /**
     * Toggles the panel on a tap. For example, down at x 100 and up at x 106 gives a displacement
     * of 6, below 10, so on the top view a minimized panel maximizes if clickToMaximize is set. An
     * up at x 115 is not a tap.
     */
    private void handleTouchUp(final MotionEvent event,
                               final boolean topViewHit) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float displacementX = event.getX() - startX;
                if (isClickGesture(event, displacementX, topViewHit)) {
                    if (isMinimized() && isClickToMaximizeEnabled()) {
                        maximize();
                    } else if (isMaximized() && isClickToMinimizeEnabled()) {
                        minimize();
                    }
                }
                break;
        }
    }

    public boolean isClickGesture(final MotionEvent ev, final float displacementX,
                                  final boolean topViewHit) {
        // The 10-pixel threshold is measured only horizontally; vertical movement is not checked.
        return Math.abs(displacementX) < 10
                && ev.getAction() != MotionEvent.ACTION_MOVE && topViewHit;
    }

    /**
     * The returned event is a new one that the caller must recycle.
     */
    private MotionEvent withAction(final MotionEvent event, final int action) {
        return MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                action, event.getX(), event.getY(), event.getMetaState());
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top,
                            final int right, final int bottom) {

        if (isInEditMode()) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }

        // In landscape the layout depends on the transformer's state. Maximized puts the top view
        // at its original size in the top-left, the second view below it and the third view to its
        // right. Minimized puts the top view in the bottom-right corner and starts the third view
        // at the right edge.
        if (ContentHelper.isLandscape(getContext())) {  //full layout is displaying
            if (isTransformerMaximized()) {

                topView.layout(left, top, transformer.getOriginalWidth(), transformer.getOriginalHeight());
                topView.setX((left));
                secondView.layout(left, transformer.getOriginalHeight(), transformer.getOriginalWidth(), bottom);
                thirdView.layout(transformer.getOriginalWidth(), top, right, bottom);

                ViewCompat.c(topView, top);
                ViewCompat.c(secondView, transformer.getOriginalHeight());
                ViewCompat.b(thirdView, transformer.getOriginalWidth());

            } else if (isMinimized()) {

                topView.layout(getWidth() - transformer.getOriginalWidth(), getHeight() - transformer.getOriginalHeight(), right, bottom);
                topView.setX(getWidth() - transformer.getOriginalWidth());
                secondView.layout(left, getBottom(), transformer.getOriginalWidth(), bottom);
                thirdView.layout(getWidth(), top, right, bottom);

                ViewCompat.c(topView, getHeight() - transformer.getOriginalHeight());
                ViewCompat.c(secondView, getBottom());
                ViewCompat.b(thirdView, getWidth());
            } else {

                secondView.layout(left, transformer.getOriginalHeight(), right, bottom);
                thirdView.layout(transformer.getOriginalWidth(), top, right, bottom);
            }
        } else {
            // In portrait the layout follows getDraggableState; CLOSED and NOT_INIT fall to
            // default and change nothing.
            switch (getDraggableState()) {
                case MINIMIZED:

                    // Minimized uses the top view's current, scaled size to pin it to the
                    // bottom-right corner.
                    topView.layout(right - topView.getWidth(), bottom - topView.getHeight(), right, bottom);
                    secondView.layout(left, top, right, secondView.getMeasuredHeight());
                    thirdView.layout(left, top, right, thirdView.getMeasuredHeight());

                    ViewCompat.b(topView, right - topView.getWidth());
                    ViewCompat.c(topView, bottom - topView.getHeight());

                    ViewCompat.c(secondView, bottom);
                    ViewCompat.b(secondView, left);
                    ViewCompat.c(thirdView, bottom + secondView.getHeight());
                    ViewCompat.b(thirdView, left);
                    break;

                case MAXIMIZED:

                    // Maximized gives the top view the full width and its original height.
                    topView.layout(left, top, right, transformer.getOriginalHeight());
                    secondView.layout(left, top, right, secondView.getMeasuredHeight());
                    thirdView.layout(left, top, right, thirdView.getMeasuredHeight());

                    ViewCompat.c(topView, top);
                    ViewCompat.b(topView, left);

                    ViewCompat.c(secondView, transformer.getOriginalHeight());
                    ViewCompat.b(secondView, left);

                    ViewCompat.c(thirdView, transformer.getOriginalHeight() + secondView.getMeasuredHeight());
                    ViewCompat.b(thirdView, left);

                    break;

                default:
                    break;
            }
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The order matters. The transformer and the drag callback both take topView, so the
        // children have to be found first. The whole step is skipped in edit mode.
        if (!isInEditMode()) {
            findChildViews();
            initTransformer();
            initDragHelper();
        }
    }

    private void findChildViews() {
        topView = findViewById(topViewId);
        secondView = findViewById(secondViewId);
        thirdView = findViewById(thirdViewId);
    }

    void setFragmentManager(final FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The fragment goes into the fixed R.id.drag_view container, not into the id read from
     * attributes.
     */
    void addTopFragment(final Fragment fragment, final String tag) {
        addFragmentToView(R.id.drag_view, fragment, tag);
    }

    void addSecondFragment(final Fragment fragment, final String tag) {
        addFragmentToView(R.id.second_view, fragment, tag);
    }

    void addThirdFragment(final Fragment fragment, final String tag) {
        addFragmentToView(R.id.third_view, fragment, tag);
    }

    /**
     * In landscape the top view also moves sideways in proportion to the offset. With a width of
     * 2000 and an original width of 1400, offset 0.5 gives x = 600 × 0.5 = 300.
     */
    void updateTransformerOffset() {
        transformer.updatePosition(getVerticalDragOffset());
        if (ContentHelper.isLandscape(getContext()))
            topView.setX((getWidth() - transformer.getOriginalWidth()) * getVerticalDragOffset());
    }

    void updateSecondViewPosition() {
        ViewCompat.c(secondView, topView.getBottom());
    }

    /**
     * In landscape the third view follows the top view's right edge and top. In portrait it is
     * placed below the top and second views.
     */
    void updateThirdViewPosition() {
        if (ContentHelper.isLandscape(getContext())) {
            ViewCompat.b(thirdView, topView.getX() + transformer.getOriginalWidth());
            ViewCompat.c(thirdView, topView.getY());
        } else {
            ViewCompat.b(thirdView, 0);
            ViewCompat.c(thirdView, topView.getY() + topView.getMeasuredHeight() + secondView.getMeasuredHeight());
        }
        // Layout is requested only when the offset is exactly 0, which is fully maximized, so
        // onLayout applies the maximized arrangement again.
        if (getVerticalDragOffset() == 0)
            thirdView.requestLayout();
    }

    void updateTransformerDragOffset() {
        transformer.updateScale(getVerticalDragOffset());
    }

    void updateBackgroundAlpha() {
        final Drawable background = getBackground();
        if (background != null) {
            // This caps the alpha at 100 out of Drawable's 0–255 range. Offset 0 gives 100, 0.25
            // gives 75 and 1 gives 0.
            final int alpha = (int) (100 * (1 - getVerticalDragOffset()));
            background.setAlpha(alpha);
        }
    }

    void updateSecondViewAlpha() {
        ViewCompat.a(secondView, 1 - getVerticalDragOffset());
    }

    void updateThirdViewAlpha() {
        ViewCompat.a(thirdView, 1 - getVerticalDragOffset());
    }

    void resetTopViewAlpha() {
        if (horizontalAlphaEffectEnabled) {
            if (ViewCompat.g(topView) < 1f) {
                ViewCompat.a(topView, 1f);
            }
        }
    }

    boolean isTransformerPending() {
        return transformer.isPending();
    }

    boolean isVerticalDragEnabled() {
        return transformer.isVerticalDragEnabled();
    }

    boolean isHorizontalDragEnabled() {
        return transformer.isHorizontalDragEnabled();
    }

    boolean isTransformerMaximized() {
        return transformer.isMaximized();
    }

    boolean isHorizontallyMinimized() {
        return transformer.isHorizontallyMinimized();
    }

    boolean isVerticallyMinimized() {
        return transformer.isVerticallyMinimized();
    }

    /**
     * Turns the touch point, which is local to this view, into screen coordinates and then checks
     * it against a half-open box. For example, a parent at (0,200) and a touch at (50,30) give
     * (50,230), which falls inside a 100×100 view at (0,220).
     */
    private boolean isPointInView(final View view, final int x, final int y) {
        final int[] location = new int[2];
        final int[] parentLocation = new int[2];
        view.getLocationOnScreen(location);
        getLocationOnScreen(parentLocation);

        final int screenX = parentLocation[0] + x;
        final int screenY = parentLocation[1] + y;

        return screenX >= location[0]
                && screenX < location[0] + view.getWidth()
                && screenY >= location[1]
                && screenY < location[1] + view.getHeight();
    }

    /**
     * setFragmentManager must be called first, or fragmentManager is still null here.
     */
    private void addFragmentToView(final int viewId, final Fragment fragment, final String tag) {
        Log.i(TAG, "addFragmentToView: " + fragment.toString());
        fragmentManager.a()
                .b(viewId, fragment, tag)
                .b();
    }

    private void initDragHelper() {
        // A sensitivity of 1.0f is the helper's normal touch slop. The callback needs topView, so
        // findChildViews must run before this.
        dragHelper = ViewDragHelper.create(this,
                1.0f, new DraggableViewCallback(this, topView));
    }

    /**
     * Only minViewWidth, minViewHeight, the scale factors and the XML margins are applied again;
     * sizes and margins set later through the setters are not.
     */
    private void initTransformer() {
        transformer = new TransformerBuilder().build(resizeEnabled, topView, this);
        transformer.setViewSize(minViewWidth, minViewHeight);
        transformer.setXScaleFactor(xScaleFactor);
        transformer.setYScaleFactor(yScaleFactor);
        Log.i(TAG, "initializeTransformer: marginRight: " + marginRight + " marginBottom: " + marginBottom);
        transformer.setMarginRight(marginRight);
        transformer.setMarginBottom(marginBottom);
    }

    /**
     * The numbers are indices into the draggable_view styleable, so they must match its attribute
     * order.
     */
    private void initializeAttrs(final AttributeSet attrs) {
        // indices into the draggable_view styleable
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.draggable_view);
        horizontalAlphaEffectEnabled = attributes.getBoolean(3, true);
        clickToMaximizeEnabled = attributes.getBoolean(1, true);
        clickToMinimizeEnabled = attributes.getBoolean(2, false);
        minViewWidth = attributes.getDimensionPixelSize(5, -1);
        xScaleFactor = attributes.getFloat(9, 2.3f);
        yScaleFactor = attributes.getFloat(10, 2.3f);
        marginBottom = attributes.getDimensionPixelSize(7, 0);
        marginRight = attributes.getDimensionPixelSize(8, 0);
        topViewId = attributes.getResourceId(6, R.id.drag_view);
        secondViewId = attributes.getResourceId(0, R.id.second_view);
        thirdViewId = attributes.getResourceId(4, R.id.third_view);

        //Recycle
        attributes.recycle();
    }

    private boolean dragToVerticalOffset(final float verticalOffset) {
        int paddingTop = getPaddingTop();
        getWidth();
        transformer.prepareDrag();
        // Target top is paddingTop plus offset times range. With a height of 1000 and a min height
        // plus margin of 300, the range is 700, so offset 1 with no padding gives 700. The target
        // x is always 0.
        int top = (int) (paddingTop + verticalOffset * getVerticalDragRange());
        if (dragHelper.a(topView, 0, top)) {
            ViewCompat.e(this);
            return true;
        }
        return false;
    }

    private int getDragViewMarginRight() {
        return transformer.getMarginRight();
    }

    private int getDragViewMarginBottom() {
        return transformer.getMarginBottom();
    }

    private float getHorizontalDragOffset() {
        Log.i(TAG, "getHorizontalDragOffset: " + (float) Math.abs(topView.getLeft()) / getWidth());
        // The result is the fraction of the width the top view has moved to either side; a left of
        // -540 on a width of 1080 gives 0.5.
        return (float) Math.abs(topView.getLeft()) / getWidth();
    }

    private float getVerticalDragOffset() {
        // Float division gives 0 when maximized and 1 at the minimized top; a top of 350 in a
        // range of 700 gives 0.5. A zero range yields Infinity or NaN rather than an exception.
        return (float) topView.getTop() / getVerticalDragRange();
    }

    private float getVerticalDragRange() {
        return getHeight() - transformer
                .getMinHeightPlusMargin();
    }

    private void notifyMaximized() {
        if (listener != null) {
            listener.onMaximized();
        }
        state = DraggableState.MAXIMIZED;

        // In landscape the right edge goes back to the original width; notifyMinimized instead
        // extends it to this view's right.
        if (ContentHelper.isLandscape(getContext()))
            topView.setRight(transformer.getOriginalWidth());
    }

    private void notifyMinimized() {
        if (listener != null) {
            listener.onMinimized();
        }
        state = DraggableState.MINIMIZED;
        if (ContentHelper.isLandscape(getContext()))
            topView.setRight(getRight());
    }

    private void notifyClosedRight() {
        if (listener != null) {
            listener.onClosedToRight();
        }
        state = DraggableState.CLOSED;
    }

    private void notifyClosedLeft() {
        if (listener != null) {
            listener.onClosedToLeft();
        }
        state = DraggableState.CLOSED;
    }

    /**
     * Public so that the drag callback can report changes in the drag state to the listener.
     */
    public void notifyDragStateChanged() {
        if (listener != null) listener.onDragStateChanged();
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public boolean getScrollEnabled() {
        return scrollEnabled;
    }

    public int getDraggedViewHeightPlusMarginTop() {
        return transformer.getMinHeightPlusMargin();
    }

    public void hideSecondView() {
        if (secondView != null) {
            secondView.setVisibility(GONE);
        }

    }

    public void showSecondView() {
        secondView.setVisibility(VISIBLE);
    }

    public void hideThirdView() {
        if (thirdView != null) thirdView.setVisibility(GONE);
    }

    public void showThirdView() {
        thirdView.setVisibility(VISIBLE);
    }

    /**
     * Returns 0 before layout. DraggablePanel subtracts this from its own width to get the
     * landscape top view width.
     */
    public int getThirdViewWidth() {
        return thirdView.getWidth();
    }
}
