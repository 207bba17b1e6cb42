/*
 * Namespaces Row, which pairs an untyped nullable payload with a FilterDialogType tag.
 */
package net.jalvatec.data.sharemodel.filter

import androidx.annotation.Keep

class FilterContent{
    @Keep
    data class Row(
        val data:Any?,
        val type: FilterDialogType
    )
}
