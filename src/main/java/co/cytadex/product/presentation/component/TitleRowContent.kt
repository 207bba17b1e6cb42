package co.cytadex.product.presentation.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A full-width row (the Kotlin form of the decompiled [TitleRow] of InfoComponents): [description] at the start, [title] at the end. */
@Composable
fun TitleRow(title: String, description: String, descriptionColor: Color, titleColor: Color, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(description, Modifier.weight(1f), color = descriptionColor)
        Text(title, color = titleColor)
    }
}
