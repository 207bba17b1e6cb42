package app.content

/**
 * The header of [app.compose.ui.ContextMenuLambda]'s menu, held by no file: written from that one
 * reader, with the one member it reads.
 */
class ContentHeader(val title: String?)
