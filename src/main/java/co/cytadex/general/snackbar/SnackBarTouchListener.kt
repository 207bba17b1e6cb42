package co.cytadex.general.snackbar

import android.view.MotionEvent
import android.view.View

/** Lets the custom snack bar be swiped sideways: it follows the finger and hides once let go past a third of its width. */
class SnackBarTouchListener : View.OnTouchListener {
    private var downX = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.rawX
            MotionEvent.ACTION_MOVE -> view.translationX = event.rawX - downX
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (Math.abs(view.translationX) > view.width / 3f) view.visibility = View.GONE else view.translationX = 0f
        }
        return true
    }
}
