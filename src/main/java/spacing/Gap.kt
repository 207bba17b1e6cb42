package spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** An empty space whose size comes from the modifier. */
@Composable
fun Gap(modifier: Modifier = Modifier) {
    Spacer(modifier = modifier)
}
