package app.player.quality

import android.view.View
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector

/** Hands the tapped option to the sheet's selection handler. */
class SelectorClickListener<T>(
    private val listener: ((UiSelector<T>) -> Unit)?,
    private val item: UiSelector<T>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        listener?.invoke(item)
    }
}
