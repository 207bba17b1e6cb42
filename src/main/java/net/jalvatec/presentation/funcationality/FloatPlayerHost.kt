package net.jalvatec.presentation.funcationality

import co.cytadex.floatplayer.ui.FloatPlayerFragment
import co.cytadex.floatplayer.ui.FloatPlayerMode
import net.jalvatec.R
import net.jalvatec.presentation.MainActivity

/**
 * Puts the float player (FloatPlayerFragment) in the activity's float_player_container while its
 * mode is not Destroyed, and takes it away when it is (written from its callers).
 */
fun showFloatPlayerIfNeeded(mainActivity: MainActivity) {
    val manager = mainActivity.supportFragmentManager
    val shown = manager.findFragmentByTag("FloatPlayerFragment")
    if (mainActivity.floatPlayerViewModel.getMode() is FloatPlayerMode.Destroyed) {
        // one restored with the activity has no view yet: it stays, and its view puts it back in Normal mode
        if (shown?.view != null) manager.beginTransaction().remove(shown).commit()
    } else if (shown == null) {
        manager.beginTransaction().add(R.id.float_player_container, FloatPlayerFragment(), "FloatPlayerFragment").commit()
    }
}
