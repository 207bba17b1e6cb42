package button

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** A text button in [baseColor] that shows a spinner in place of its text while [isLoading]; it takes no tap then, nor while not [isEnabled]. */
@Composable
fun LoadingButton(text: String, onClick: () -> Unit, isLoading: Boolean, isEnabled: Boolean, textStyle: TextStyle, baseColor: Color) {
    Button(onClick = onClick, enabled = isEnabled && !isLoading, colors = ButtonDefaults.buttonColors(containerColor = baseColor)) {
        if (isLoading) CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp) else Text(text, style = textStyle)
    }
}
