package app.layout.rowcolumn

import androidx.compose.ui.Modifier

/**
 * Compose's offset node (internal in foundation-layout), written from its one reader, `OtpFragmentAction`'s
 * placement case: `x`/`y` are the offsets in dp, `rtlAware` whether the offset follows the layout direction.
 */
class s0_2(@JvmField var x: Float, @JvmField var y: Float, @JvmField var rtlAware: Boolean) : Modifier.Node()
