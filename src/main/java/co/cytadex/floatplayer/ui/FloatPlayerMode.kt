package co.cytadex.floatplayer.ui

/**
 * Modes with flags are data classes, so equality also compares the flag. Match those with is.
 */
sealed class FloatPlayerMode {
    data object PiP : FloatPlayerMode()

    data class DESTROYED(val showBottomNavigation: Boolean) : FloatPlayerMode()

    data class FULLSCREEN(val reverse: Boolean) : FloatPlayerMode()

    data class NORMAL(val auto: Boolean = true) : FloatPlayerMode()

    data class MINI(val auto: Boolean = true) : FloatPlayerMode()

    data object INFLATE : FloatPlayerMode()
}
