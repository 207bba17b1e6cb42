package epg.date

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import app.player.quality.SerialProductDelegate
import net.jalvatec.newplayer.presentation.model.PlayerSerialProduct

/**
 * A tap on an episode of the season dialog (kind 1): the episode at [position] goes to the screen
 * that opened the dialog under bundle_serial_result_key, then the list's callback runs.
 */
class ProductClickListener(
    private val adapter: SerialProductDelegate,
    private val position: Int,
    private val kind: Int,
    private val product: PlayerSerialProduct,
) : View.OnClickListener {
    override fun onClick(view: View) {
        view.findFragment<Fragment>().parentFragmentManager
            .setFragmentResult("bundle_serial_result_key", bundleOf("bundle_serial_result_key" to product))
        adapter.scope()
    }
}
