/*
 * Drives an extended floating action button from a RecyclerView's scroll events: moving through
 * the list collapses or expands it and moves its icon, and each stop decides whether it shows. A
 * call to setFabVisibility lasts only until the next idle state recomputes visibility.
 */
package co.cytadex.general.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.button.MaterialButton

class FabScrollListener(private val fab: ExtendedFloatingActionButton) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val isIdle = newState == RecyclerView.SCROLL_STATE_IDLE
        val canScrollUp = recyclerView.canScrollVertically(-1)
        val canScrollDown = recyclerView.canScrollVertically(1)

        // Hides it only when the list rests at its very bottom (it can scroll up but not down);
        // any other resting position shows it.
        if (canScrollUp && !canScrollDown && isIdle)
            fab.visibility =View.GONE
        else if (isIdle){
            fab.visibility = View.VISIBLE
        }
    }

    /** Shows or hides the button, as its screen asks before it takes the list to the top. */
    fun setFabVisibility(isVisible: Boolean) {
        fab.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * A positive dy collapses the button and a negative one expands it; zero changes nothing.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when {
            dy > 0 -> {
                fab.shrink()
                fab.setIconGravity(MaterialButton.ICON_GRAVITY_START)
            }

            dy < 0 -> {
                fab.extend()
                fab.setIconGravity(MaterialButton.ICON_GRAVITY_END)
            }
        }
    }
}
