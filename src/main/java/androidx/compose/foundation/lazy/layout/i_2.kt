/*
 * Modifier node that adds nothing beyond implementing w0_2.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.ui.Modifier

class i_2 : Modifier.Node(), androidx.compose.ui.node.w0_2
