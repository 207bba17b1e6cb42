/*
 * Holds the input mode in Compose state; currentMode reads that state's value, so composable
 * readers follow changes.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

class InputModeHolder(initialMode: InputMode, val onChange: (InputMode) -> Boolean) : InputModeSource {
    val modeState = mutableStateOf(initialMode)

    override val currentMode: InputMode
        get() = modeState.value as InputMode
}
