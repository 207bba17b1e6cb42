package androidx.room

import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import co.cytadex.gesturemodal.GestureModalView

/**
 * R8's merged runnable; no file held it. Only its case 3 is called: `GestureModalView.hide` posts it once the
 * slide is over, and it takes the modal off the window the view added itself to. Written from that caller.
 */
class t_2(private val kind: Int, private val view: GestureModalView, private val modal: ViewGroup) : Runnable {
    override fun run() {
        (view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(modal)
    }
}
