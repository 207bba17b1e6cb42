package downloading

import android.view.View
import androidx.fragment.app.Fragment

/** The download tutorial's back button: goes back from the page (the page's own back press). */
class TutorialBackClickListener(private val fragment: Fragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
