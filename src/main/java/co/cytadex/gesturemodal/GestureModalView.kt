/*
 * A full-screen translucent overlay that adds itself to the window manager, wraps the host's
 * content in a drag handle and slides that content off the bottom to dismiss it. The constructor
 * builds the view tree, attaches the overlay with screen-sized window params and installs the
 * touch listener. onMeasure bounds the size by the screen. onLayout places the handle near the
 * bottom once, then keeps whatever top moveChildren has set. hide runs a 300 ms slide and posts a
 * callback for when it is due to end.
 */
package co.cytadex.gesturemodal

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.PixelFormat
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.room.t_2
import co.cytadex.general.tools.getDimensionInDp
import co.cytadex.general.tools.toDensityPixels
import co.cytadex.gesturemodal.enum_.Direction
import androidx.core.content.ContextCompat
import ui.dragmodal.DragHandleView
import ui.dragmodal.ModalTouchListener
import player.events.PlayerEventListener
import gesture.listener.GestureScrollListener
import kotlin.math.min
import modal.ModalHost
import net.jalvatec.R

class GestureModalView(context: Context, val host: ModalHost): ViewGroup(context) {
    val gestureDetector = GestureDetector(this.context, GestureScrollListener(this))
    /**
     * Whole-display pixel sizes from the system resources, not this view's bounds; they serve as
     * clamp limits and as the slide distance.
     */
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    val screenHeight = Resources.getSystem().displayMetrics.heightPixels
    /**
     * Gap left below the content on its first placement, as an Int after the helper conversion.
     */
    val dragMargin: Int = getDimensionInDp(R.dimen._wpp30_0, this.context.resources).toDensityPixels().toInt()
    /**
     * Cleared by onLayout once the starting top is computed; later passes reuse the handle's
     * current top instead.
     */
    var firstLayout = true
    var measuredModalWidth = 0
    /**
     * Holds the top computed on the first layout.
     */
    var initialTop = 0

    init {
        val touchListener = ModalTouchListener(this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.black_50))
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val dragHandleView = DragHandleView(context)
        dragHandleView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dragHandleView.addView(host.content)
        addView(dragHandleView)
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(this, WindowManager.LayoutParams().apply {
            width = screenWidth
            height = screenHeight
            type = WindowManager.LayoutParams.TYPE_APPLICATION
            format = PixelFormat.TRANSLUCENT
        })
        setOnTouchListener(touchListener)
    }

    /**
     * modalLayout is only handed to the delayed callback; the animation works on this view's own
     * children.
     */
    fun hide(modalLayout: ViewGroup) {
        // Slides only the first visible child off the bottom of the screen
        run loop@{
            repeat(childCount) { index ->
                val view = getChildAt(index)
                if (view.visibility == View.GONE) return@repeat
                // Animates from 0 to the screen height, e.g. 0 to 1920 px, so the handle ends
                // fully below the bottom edge.
                ObjectAnimator.ofFloat(view, "translationY", 0f, screenHeight.toFloat()).apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    duration = 300L
                    start()
                }.also { return@loop }
            }
        }
        // Uses the same 300 ms as the animation, so the callback is due when the slide finishes.
        postDelayed(t_2(3, this, modalLayout), 300L)
    }

    fun setListener(listener: PlayerEventListener) {
        // The player event hides this overlay, passing itself as modalLayout.
        listener.onPlayerEvent(host) {
            hide(this)
        }
    }

    fun moveChildren(distance: Float, direction: Direction) {
        repeat(childCount) { index ->
            val view = getChildAt(index)
            if (view.visibility != View.GONE) {
                // Example: UP by 50 with top 120 gives 70; at top 0 it stays 0. The bound is
                // checked before moving, so top 30 moved up by 50 gives -20.
                val top = if (direction == Direction.UP) {
                    if (view.top > 0) {
                        (view.top - distance).toInt()
                    } else {
                        0
                    }
                } else {
                    if (view.top < screenHeight) {
                        (view.top + distance).toInt()
                    } else {
                        screenHeight
                    }
                }
                // Setting top directly shifts the bounds; onLayout then keeps this value on later
                // passes, so the drag survives relayout.
                view.top = top
            }
            requestLayout()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the back key's down event is consumed; its up event and other keys go to the
        // default dispatch.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            hide(this)
            return true
        } else {
            return super.dispatchKeyEvent(event)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        repeat(childCount) { i ->
            val dragHandle = getChildAt(i)
            dragHandle as ViewGroup
            if (dragHandle.visibility == View.GONE) return@repeat
            repeat(childCount) {  j ->
                val view = dragHandle.getChildAt(j)
                if (view.visibility == View.GONE) return@repeat
                // On the first layout the content is placed near the bottom; afterwards the dragged position is kept
                val top = if (firstLayout) {
                    firstLayout = false
                    // Example: handle 1920, content 800 gives 1920 - 800 - dragMargin; content as
                    // tall or taller gets no margin and a top of 0 or less.
                    val temp = if (dragHandle.measuredHeight - view.measuredHeight > 0) {
                        dragHandle.measuredHeight - view.measuredHeight - dragMargin
                    } else {
                        dragHandle.measuredHeight - view.measuredHeight
                    }
                    initialTop = temp
                    temp
                } else {
                    dragHandle.top
                }
                // Left and right come from this view and the bottom stays at b, so the handle
                // shrinks as its top grows.
                dragHandle.layout(l, top, r, b)
            }
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children get the same specs as this view.
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        // Example: AT_MOST 2000 on a 1080-wide screen gives 1080; UNSPECIFIED gives the screen
        // width.
        width = when (widthMode) {
            MeasureSpec.UNSPECIFIED -> screenWidth
            MeasureSpec.AT_MOST -> min(screenWidth, width)
            MeasureSpec.EXACTLY -> width
            else -> screenWidth
        }
        measuredModalWidth = width
        height = when (heightMode) {
            MeasureSpec.UNSPECIFIED -> screenHeight
            MeasureSpec.AT_MOST -> min(screenHeight, height)
            MeasureSpec.EXACTLY -> height
            else -> screenHeight
        }
        setMeasuredDimension(measuredModalWidth, height)
    }
}
