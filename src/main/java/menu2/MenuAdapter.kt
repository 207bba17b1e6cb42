/*
 * Lists SpaceMenuUi items as text rows, with diffing done by MenuDiffCallback through
 * BaseListAdapter. Each row shows the item's nameFa, or the home string when that is blank,
 * applies the optional text size and font resources, and reports taps to onClickMenu.
 */
package menu2

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.recycler.BaseListAdapter
import app.spacemenu.SpaceMenuUi
import app.data.MenuItemBinding
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import net.jalvatec.R

class MenuAdapter(
    val onClickMenu: (SpaceMenuUi) -> Unit
) : BaseListAdapter<SpaceMenuUi, MenuViewHolder>(MenuDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {

        // Uses the adapter's own inflater when it is set, otherwise one built from the parent's
        // context.
        val inflater = inflater ?: LayoutInflater.from(parent.context)

        val item = inflater.inflate(
            R.layout.row_menu_item,
            parent,
            false
        )

        // Fails with a NullPointerException naming txt_space_menu when the row layout lacks that
        // view.
        val txtSpaceMenu = ViewBindings.findChildViewById<android.view.View>(item, R.id.txt_space_menu) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    item.resources.getResourceName(R.id.txt_space_menu)
            )

        val binding = MenuItemBinding(item as LinearLayout, txtSpaceMenu)

        return MenuViewHolder(
            binding = binding
        )
    }

    override fun onBindViewHolder(
        holder: MenuViewHolder,
        position: Int
    ) {
        val item = currentList[position]

        holder.binding.apply {
            val context = txtSpaceMenu.resources
            // A blank or whitespace-only nameFa falls back to the home string.
            val titleFa = item.nameFa.takeUnless { it.isBlank() }
                ?: context.getString(R.string.home)
            txtSpaceMenu.text = titleFa

            txtSpaceMenu.setOnClickListener {
                onClickMenu(item)
            }

            // The dimension resource is already in pixels, so setTextSize is told COMPLEX_UNIT_PX
            // and the value is not scaled again.
            item.textSizeResId?.let { resId ->
                val textSizeInPixel = context.getDimensionPixelSize(resId)
                this.txtSpaceMenu.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    textSizeInPixel.toFloat()
                )
            }

            // The font is loaded through the text view's context, and only when the item gives a
            // font resource.
            item.fontResId?.let { fontResId ->
                val typeface = ResourcesCompat.getFont(txtSpaceMenu.context, fontResId)
                this.txtSpaceMenu.typeface = typeface
            }
        }
    }
}
