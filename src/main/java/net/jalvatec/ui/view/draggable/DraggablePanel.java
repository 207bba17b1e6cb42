package net.jalvatec.ui.view.draggable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import net.jalvatec.R;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.infrastructure.helper.PlaybackHelper;

/**
 * Custom View which hosts a {@link DraggableView} with a top, a bottom and a suggestion fragment.
 */
public class DraggablePanel extends FrameLayout {

    private static final String TAG = DraggablePanel.class.getSimpleName();

    private DraggableView draggableView;

    private FragmentManager fragmentManager;

    private DraggableListener listener;

    private Fragment topFragment;

    private Fragment bottomFragment;

    private Fragment suggestionFragment;

    //Attributes
    private int topViewHeight;

    private int topViewWidth;

    private int topViewHeightPort;
    private int topViewWidthPort;

    private int topViewHeightLand;
    private int topViewWidthLand;

    private int rightViewWidthPort;

    private int rightViewWidthLand;

    private int rightViewWidth;

    private float xScaleFactor;

    private float yScaleFactor;

    private int topFragmentMarginRight;

    private int topFragmentMarginBottom;

    private boolean horizontalAlphaEffectEnabled;

    private boolean clickToMaximizeEnabled;

    private boolean clickToMinimizeEnabled;

    private boolean touchEnabled;

    private PlaybackHelper helper;

    /**
     * This constructor skips initializeAttrs, so sizes, scale factors and flags stay 0 or false,
     * and helper stays null, until the setters are called.
     */
    public DraggablePanel(final Context context) {
        super(context);
    }

    public DraggablePanel(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        helper = PlaybackHelper.getInstance();
        initializeAttrs(attrs);
    }

    public DraggablePanel(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        helper = PlaybackHelper.getInstance();
        initializeAttrs(attrs);
    }

    /**
     * Set the support FragmentManager
     *
     * @param fragmentManager FragmentManager to attach and manage the
     *                        content
     */
    public void setFragmentManager(final FragmentManager fragmentManager) {
        // Required before initialize(), which throws IllegalStateException while this is null.
        this.fragmentManager = fragmentManager;
    }

    /**
     * Set the Fragment which will be attach to {@link DraggableView}
     *
     * @param topFragment Fragment to attach
     */
    public void setTopFragment(final Fragment topFragment) {
        // Top and bottom fragments are required before initialize(), which throws
        // IllegalStateException if either is null.
        this.topFragment = topFragment;
    }

    /**
     * Set the Fragment which will be attach to {@link DraggableView}
     *
     * @param bottomFragment Fragment to attach
     */
    public void setBottomFragment(final Fragment bottomFragment) {
        this.bottomFragment = bottomFragment;
    }

    /**
     * Set the Fragment which will be attach to {@link DraggableView}
     *
     * @param suggestionFragment Fragment to attach
     */
    public void setSuggestionFragment(final Fragment suggestionFragment) {
        // Not checked by initialize(), but it is dereferenced there, so it must be set as well.
        this.suggestionFragment = suggestionFragment;
    }

    /**
     * Set the dragged View height, it will override the xml config value
     *
     * @param topViewHeight Top draggable view height
     */
    public void setTopViewHeightPort(final int topViewHeight) {
        // Read only by initialize() and updateTopViewSize(), so a later call reaches the
        // DraggableView only through updateTopViewSize().
        this.topViewHeightPort = topViewHeight;
    }

    public void setTopViewHeightLand(final int topViewHeight) {
        this.topViewHeightLand = topViewHeight;
    }

    /**
     * Read only by initialize(), so a change after it has no effect on the existing DraggableView.
     */
    public void setRightViewWidthPort(final int rightViewWidth) {
        this.rightViewWidthPort = rightViewWidth;
    }

    public void setRightViewWidthLand(final int rightViewWidth) {
        this.rightViewWidthLand = rightViewWidth;
    }

    public void setTopViewSize(final int width, final int height) {
        // Requires initialize() first, because draggableView is null until then.
        draggableView.setTopViewSize(width, height);
    }

    public void updateTopViewSize() {
        // Recomputes from the current orientation at call time. The landscape width depends on the
        // third view having been laid out.
        draggableView.setTopViewSize(getTopViewWidthOrientaion(), getTopViewHeightOrientation());
    }

    /**
     * Shows if the view should maximize on click.
     *
     * @param clickToMaximizeEnabled true if enabled
     */

    public void setClickToMaximizeEnabled(final boolean clickToMaximizeEnabled) {
        // Like the other flags, scale factors, margins and the listener, this is copied to the
        // DraggableView only in initialize().
        this.clickToMaximizeEnabled = clickToMaximizeEnabled;
    }

    /**
     * Shows if the view should minimize on click.
     *
     * @param clickToMinimizeEnabled true if enabled
     */

    public void setClickToMinimizeEnabled(final boolean clickToMinimizeEnabled) {
        this.clickToMinimizeEnabled = clickToMinimizeEnabled;
    }

    /**
     * Set the horizontal scale factor applied on the top fragment
     *
     * @param xScaleFactor Horizontal scale factor
     */
    public void setXScaleFactor(final float xScaleFactor) {
        this.xScaleFactor = xScaleFactor;
    }

    /**
     * Set the vertical factor applied on the top Fragment
     *
     * @param YScaleFactor Vertical Scale factor
     */
    public void setYScaleFactor(final float YScaleFactor) {
        this.yScaleFactor = YScaleFactor;
    }

    /**
     * Set the marginRight for the top Fragment when is on minimized state
     *
     * @param marginRight MarginRight in pixels
     */
    public void setTopFragmentMarginRight(final int marginRight) {
        this.topFragmentMarginRight = marginRight;
    }

    /**
     * Set the marginBottom for the top fragment when is on minimized state
     *
     * @param marginBottom MarginBottom in pixels
     */
    public void setTopFragmentMarginBottom(final int marginBottom) {
        this.topFragmentMarginBottom = marginBottom;
    }

    /**
     * Set a DraggableListener
     *
     * @param listener DraggableListener listener
     */
    public void setDraggableListener(final DraggableListener listener) {
        this.listener = listener;
    }

    /**
     * @param enable Enable or disable alpha effect when the
     *               panel translate horizontally.
     */
    public void setEnableHorizontalAlphaEffect(final boolean enable) {
        this.horizontalAlphaEffectEnabled = enable;
    }

    public void setTopFragmentResize(final boolean enable) {
        // Before initialize() the call is dropped, not stored.
        if (draggableView != null)
            draggableView.setTopViewResize(enable);
    }

    /**
     * Closes the draggable panel through a horizontal translation to the
     * left.
     */
    public void slideOutLeft() {
        if (draggableView != null) {
            draggableView.slideOutLeft();
        }
    }

    /**
     * Maximize the draggable panel
     */
    public void maximize() {
        if (draggableView != null) {
            draggableView.maximize();
        }
    }

    /**
     * Minimize the draggable panel
     */
    public void minimize() {
        if (draggableView != null) {
            draggableView.minimize();
        }
    }

    /**
     * Initialize DraggablePanel
     */
    public void initialize() {
        // Both checks run before anything is inflated, so a missing fragment or manager throws
        // with no child views added.
        checkTopAndBottomFragments();
        checkFragmentManager();

        // The width is getWidth() in portrait, which is 0 before the panel is laid out. In
        // landscape, draggableView is still null on the first call, so the previously stored
        // landscape width (0 by default) is used.
        topViewHeight = getTopViewHeightOrientation();
        topViewWidth = getTopViewWidthOrientaion();
        rightViewWidth = getRightViewWidthOrientation();

        inflate(getContext(), R.layout.draggable_panel, this);
        draggableView = findViewById(R.id.draggable_view);
        // DraggableView built its transformer in onFinishInflate during the inflate above. That
        // transformer must exist before these setters run.
        draggableView.setTopViewHeight(topViewHeight);
        // Must come before the addXFragment calls, which commit through this manager.
        draggableView.setFragmentManager(fragmentManager);
        // The simple class name becomes the fragment tag that getTopViewTag() reads back.
        draggableView.addTopFragment(topFragment, topFragment.getClass().getSimpleName());
        draggableView.setXTopViewScaleFactor(xScaleFactor);
        draggableView.setYTopViewScaleFactor(yScaleFactor);
        draggableView.setTopViewMarginRight(topFragmentMarginRight);
        draggableView.setTopViewMarginBottom(topFragmentMarginBottom);
        draggableView.addSecondFragment(bottomFragment, bottomFragment.getClass().getSimpleName());
        draggableView.addThirdFragment(suggestionFragment, suggestionFragment.getClass().getSimpleName());
        draggableView.setDraggableListener(listener);
        draggableView.setHorizontalAlphaEffectEnabled(horizontalAlphaEffectEnabled);
        draggableView.setClickToMaximizeEnabled(clickToMaximizeEnabled);
        draggableView.setClickToMinimizeEnabled(clickToMinimizeEnabled);
        // touchEnabled comes only from XML. The panel has no setter for it.
        draggableView.setTouchEnabled(touchEnabled);
        // Scrolling always starts enabled. setScrollEnabled can turn it off afterwards.
        draggableView.setScrollEnabled(true);
        // Needs the inflated third view. It is resized only in landscape.
        draggableView.setRightViewWidth(rightViewWidth);
    }

    /**
     * Check if DraggableView is on maximized state
     *
     * @return Returns true if top view is on maximized state
     */
    public boolean isMaximized() {
        // Unlike maximize() and minimize(), this has no null check and requires initialize()
        // first.
        return draggableView.isMaximized();
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        draggableView.setScrollEnabled(scrollEnabled);
    }

    public String getTopViewTag() {
        // Returns null until the fragment has been added with its tag.
        return topFragment.getTag();
    }

    public String getRightViewTag() {
        return suggestionFragment.getTag();
    }

    public String getBottomViewTag() {
        return bottomFragment.getTag();
    }

    public void hideSecondView() {
        draggableView.hideSecondView();
    }

    public void hideThirdView() {
        draggableView.hideThirdView();
    }

    public void showThirdView() {
        draggableView.showThirdView();
    }

    public void showSecondView() {
        draggableView.showSecondView();
    }

    public DraggableView.DraggableState getDraggableState() {
        return draggableView.getDraggableState();
    }

    private void initializeAttrs(final AttributeSet attrs) {
        // indices into the draggable_panel styleable
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.draggable_panel);
        // getDimensionPixelOffset truncates to whole pixels. The margins below use
        // getDimensionPixelSize, which rounds and keeps a non-zero size at least 1px.
        topViewHeightLand = attributes.getDimensionPixelOffset(6, 0);
        topViewHeightPort = attributes.getDimensionPixelOffset(7, 0);
        rightViewWidthLand = attributes.getDimensionPixelOffset(4, 0);
        rightViewWidthPort = attributes.getDimensionPixelOffset(5, 0);

        Log.i(TAG, "initializeAttrs: topFragmentHeightLand: " + topViewHeightLand + " topFragmentHeightPort: " + topViewHeightPort
        + " rightFragmentWidthLand: " + rightViewWidthLand + " rightFragmentWidthPort: " + rightViewWidthPort);

        // Defaults: scale 2.3 on both axes, margins 0, alpha effect on, click-to-maximize on,
        // click-to-minimize off, touch on.
        xScaleFactor = attributes.getFloat(13, 2.3f);
        yScaleFactor = attributes.getFloat(14, 2.3f);
        topFragmentMarginRight = attributes.getDimensionPixelSize(9, 0);
        topFragmentMarginBottom = attributes.getDimensionPixelSize(8, 0);
        horizontalAlphaEffectEnabled = attributes.getBoolean(2, true);
        clickToMaximizeEnabled = attributes.getBoolean(0, true);
        clickToMinimizeEnabled = attributes.getBoolean(1, false);
        touchEnabled = attributes.getBoolean(3, true);
        // The TypedArray must not be read after recycle.
        attributes.recycle();
    }

    private void checkFragmentManager() {
        if (fragmentManager == null)
            throw new IllegalStateException("You have to set the support FragmentManager before initialize DraggablePanel");
    }

    private void checkTopAndBottomFragments() {
        if (topFragment == null || bottomFragment == null)
            throw new IllegalStateException("You have to set top and bottom fragment before initialize DraggablePanel");
    }

    private int getTopViewHeightOrientation() {

        // Orientation is checked on every call, not cached, so results follow rotation.
        if (!ContentHelper.isLandscape(getContext()))
            return topViewHeightPort;
        else
            return topViewHeightLand;
    }

    private int getTopViewWidthOrientaion() {

        // Portrait uses the full panel width. Landscape subtracts the third view's width, e.g.
        // 1920 - 640 = 1280.
        if (!ContentHelper.isLandscape(getContext())) {
            topViewWidthPort = getWidth();
            return topViewWidthPort;
        } else {
            // Without a DraggableView the last stored landscape width is returned unchanged.
            if (draggableView != null)
                topViewWidthLand = getWidth() - draggableView.getThirdViewWidth();
            return topViewWidthLand;
        }
    }

    private int getRightViewWidthOrientation() {

        if (!ContentHelper.isLandscape(getContext()))
            return rightViewWidthPort;
        else
            return rightViewWidthLand;
    }
}
