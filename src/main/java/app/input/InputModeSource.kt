package app.input

/**
 * What InputModeHolder answers: the current input mode (touch or keyboard); written from its
 * implementer, with the one member it overrides.
 */
interface InputModeSource {
    val currentMode: InputMode
}
