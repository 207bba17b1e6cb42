package toggle

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** An on/off switch; taps call onCheckedChange with the new state while it is enabled. */
@Composable
fun ToggleSwitch(
    checked: Boolean,
    modifier: Modifier?,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier ?: Modifier,
        enabled = enabled,
    )
}
