package co.cytadex.floatplayer.ui

/**
 * Builds the new [FloatPlayerMode] from [currentId] and switches to it, unless the player
 * is already in the normal mode and would stay there.
 */
internal fun FloatPlayerViewModel.onModeChangeWithMotionCallbacksBody(
    currentId: Int,
) {
    // Any id other than normal, including unknown ones, maps to Mini.
    val newMode = if (currentId == net.jalvatec.R.id.normal) {
        FloatPlayerMode.Normal(auto = false)
    } else {
        FloatPlayerMode.Mini(auto = false)
    }
    // Mini to Mini still switches.
    if (newMode is FloatPlayerMode.Normal && currentMode() is FloatPlayerMode.Normal) {
        return
    }
    onModeChange(newMode)
}
