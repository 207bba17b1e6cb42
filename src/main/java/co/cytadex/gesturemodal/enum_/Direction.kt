package co.cytadex.gesturemodal.enum_

/**
 * The way a drag on the gesture modal moves (`GestureScrollListener`, `ModalTouchListener`); no file held it.
 * Written from its callers, with the two values they name.
 */
enum class Direction { UP, DOWN }
