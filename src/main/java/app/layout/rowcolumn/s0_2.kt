package app.layout.rowcolumn

import androidx.compose.ui.Modifier

/**
 * Compose's offset node (internal in foundation-layout), written from its one reader, `OtpFragmentAction`'s
 * placement case: `o`/`p` are the x/y offsets in dp, `s` whether the offset follows the layout direction.
 */
class s0_2(@JvmField var o: Float, @JvmField var p: Float, @JvmField var s: Boolean) : Modifier.Node()
