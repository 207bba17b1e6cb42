package settings

import android.view.View
import co.cytadex.floatplayer.ui.FloatPlayerFragment
import co.cytadex.floatplayer.ui.FloatPlayerMode
import co.cytadex.floatplayer.utils.PipHelper

/** The controller's picture-in-picture button: on a device that has it, the player goes to PiP mode (written from its caller). */
class PipClickListener(private val fragment: FloatPlayerFragment, kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PipHelper.isPipSupported(fragment.requireContext())) {
            fragment.viewModel.onModeChange(FloatPlayerMode.PiP)
        }
    }
}
