/*
 * Tells DiffUtil whether two ProductByTag entries are the same item, by matching contentId, and
 * whether their content changed.
 */
package productdiff

import androidx.recyclerview.widget.DiffUtil

import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag

class ProductByTagDiffCallback : DiffUtil.ItemCallback<ProductByTag>() {
    override fun areItemsTheSame(oldItem: ProductByTag, newItem: ProductByTag) = newItem.contentId == oldItem.contentId
    /**
     * Content counts as changed whenever ProductByTag's equals reports inequality.
     */
    override fun areContentsTheSame(oldItem: ProductByTag, newItem: ProductByTag) =
        oldItem == newItem
}
