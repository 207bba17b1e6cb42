/*
 * Lets row or column content give children a weight.
 */
package app.layout.rowcolumn

import androidx.compose.ui.Modifier

interface RowColumnScope {
    fun Modifier.weight(weight: Float): Modifier
}
