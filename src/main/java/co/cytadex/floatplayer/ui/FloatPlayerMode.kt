/*
 * Defines a closed set of player modes, so a when over them can be exhaustive; Normal and Mini
 * default auto to true.
 */
package co.cytadex.floatplayer.ui

sealed class FloatPlayerMode {
    data object PiP : FloatPlayerMode()

    data class Destroyed(val showBottomNavigation: Boolean) : FloatPlayerMode()

    data class Fullscreen(val reverse: Boolean) : FloatPlayerMode()

    data class Normal(val auto: Boolean = true) : FloatPlayerMode()

    data class Mini(val auto: Boolean = true) : FloatPlayerMode()

    data object Inflate : FloatPlayerMode()
}
