// Stand-in for the drag panel library the older main screen's player is built on (not served by the registry; its
// obfuscated name in the code was h.c.a.a). A frame with the player on top (frameFirst) and its page below
// (frameSecond) that maximizes, minimizes to a strip of mHeightWhenMin and closes when called; there is no drag
// gesture or animation here, each call moves the panel straight to its new state and reports it. As the library,
// it is laid out hidden and closes at its first layout (reporting CLOSE), before anything is played in it.
package widget.drag.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import widget.drag.layout.state.DragState;

public class DragLayout extends FrameLayout {

    public interface DragListener {
        void onDragStateChanged(DragState state);

        default void onDragStarted() {
        }

        default void onDragPercentChanged(float percent) {
        }
    }

    private final FrameLayout frameFirst;
    private final FrameLayout frameSecond;
    private DragListener dragListener;
    private DragState state;
    private boolean dragEnabled = true;
    private int topHeight;
    private float mHeightWhenMin;
    private float mMarginEdgeWhenMin;
    private float mPercentWhenMiddle = 0.5f;
    private float mCurrentPercent;

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        mHeightWhenMin = 80 * density;
        mMarginEdgeWhenMin = 8 * density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        frameFirst = new FrameLayout(context);
        frameSecond = new FrameLayout(context);
        column.addView(frameFirst, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(frameSecond, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(INVISIBLE);
    }

    public FrameLayout getFrameFirst() {
        return frameFirst;
    }

    public FrameLayout getFrameSecond() {
        return frameSecond;
    }

    public float getMHeightWhenMin() {
        return mHeightWhenMin;
    }

    public float getMMarginEdgeWhenMin() {
        return mMarginEdgeWhenMin;
    }

    public float getMPercentWhenMiddle() {
        return mPercentWhenMiddle;
    }

    /** 0 when maximized, 1 when minimized. */
    public float getMCurrentPercent() {
        return mCurrentPercent;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    /** The player's height when maximized. */
    public void setTopHeight(int height, boolean animate) {
        topHeight = height;
        if (state == DragState.MAX) {
            setFirstHeight(height);
        }
    }

    public boolean isMaximized() {
        return state == DragState.MAX && getVisibility() == VISIBLE;
    }

    public void maximize() {
        setVisibility(VISIBLE);
        frameSecond.setVisibility(VISIBLE);
        setFirstHeight(topHeight);
        moveTo(DragState.MAX, 0);
    }

    public void minimize() {
        frameSecond.setVisibility(GONE);
        setFirstHeight((int) mHeightWhenMin);
        moveTo(DragState.MIN, 1);
    }

    public void close() {
        setVisibility(GONE);
        moveTo(DragState.CLOSE, 1);
    }

    /** Called once the panel knows its size, before it first moves: it closes. */
    public void initFrame() {
        if (state == null) {
            close();
        }
    }

    /** Called each time the current percent changed. */
    public void refresh() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 && w > 0) {
            initFrame();
        }
    }

    private void setFirstHeight(int height) {
        if (height > 0) {
            frameFirst.getLayoutParams().height = height;
            frameFirst.requestLayout();
        }
    }

    private void moveTo(DragState newState, float percent) {
        mCurrentPercent = percent;
        refresh();
        if (dragListener != null) {
            dragListener.onDragPercentChanged(percent);
        }
        if (newState != state) {
            state = newState;
            if (dragListener != null) {
                dragListener.onDragStateChanged(newState);
            }
        }
    }
}
