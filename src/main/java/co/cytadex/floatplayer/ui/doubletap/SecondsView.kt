package co.cytadex.floatplayer.ui.doubletap

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The double-tap overlay's counter (written from its callers): an arrow icon that blinks while
 * the taps go on, and the seconds sought so far.
 */
class SecondsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val fadeView = ImageView(context)
    val textView = TextView(context)
    private var animator: ValueAnimator? = null

    var cycleDuration = 750L
    var isForward = true
        set(value) {
            field = value
            fadeView.rotation = if (value) 0f else 180f
        }
    var icon: Int = 0
        set(value) {
            field = value
            if (value != 0) fadeView.setImageResource(value)
        }
    var seconds: Int = 0
        set(value) {
            field = value
            textView.text = "$value"
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(fadeView)
        addView(textView)
    }

    fun startCycle() {
        stopCycle()
        animator = ValueAnimator.ofFloat(0.2f, 1f).apply {
            duration = cycleDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { fadeView.alpha = it.animatedValue as Float }
            start()
        }
    }

    fun stopCycle() {
        animator?.cancel()
        animator = null
        fadeView.alpha = 1f
    }
}
