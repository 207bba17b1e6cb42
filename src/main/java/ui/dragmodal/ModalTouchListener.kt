/*
 * Forwards every touch to the modal's gesture detector and, when the finger lifts, settles on the
 * first visible child that matches: it hides the modal if the child sits below initialTop or the
 * release is above the child, and otherwise moves a child pulled above initialTop back down.
 */
package ui.dragmodal

import android.view.MotionEvent
import android.view.View
import co.cytadex.gesturemodal.GestureModalView
import co.cytadex.gesturemodal.enum_.Direction

class ModalTouchListener(private val gestureModal: GestureModalView) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        gestureModal.gestureDetector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            val childCount = gestureModal.childCount
            for (i in 0 until childCount) {
                val child = gestureModal.getChildAt(i)
                if (child.visibility != View.GONE) {
                    when {
                        child.top > gestureModal.initialTop -> {
                            gestureModal.hide(gestureModal)
                            return true
                        }

                        // The range excludes initialTop, so a child exactly at rest falls through;
                        // with initialTop 200 and top 150 the children move down by 50.
                        child.top in 0 until gestureModal.initialTop -> {
                            gestureModal.moveChildren(
                                gestureModal.initialTop - child.top.toFloat(),
                                Direction.DOWN
                            )
                            return true
                        }

                        // Touch released above the child: hide the modal
                        event.rawY < child.y -> {
                            gestureModal.hide(gestureModal)
                            return true
                        }
                    }
                }
            }
        }
        // Consuming every event keeps later events of the gesture coming to this listener.
        return true
    }
}
