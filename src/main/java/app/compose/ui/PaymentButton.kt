package app.compose.ui

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The text button as the ticket screens call it (the pay button, the success page's way back): its colours, its style, and no tap while not [enabled]. */
@Composable
fun IconButton(modifier: Modifier, onClick: () -> Unit, text: String, containerColor: Color, contentColor: Color, textStyle: TextStyle, enabled: Boolean = true) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled, colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor)) {
        Text(text, style = textStyle)
    }
}
