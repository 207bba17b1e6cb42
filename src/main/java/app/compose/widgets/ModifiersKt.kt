/*
 * Extension that returns the receiver modifier unchanged, adding nothing to the chain.
 */
package app.compose.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Modifier.passThrough() = this
