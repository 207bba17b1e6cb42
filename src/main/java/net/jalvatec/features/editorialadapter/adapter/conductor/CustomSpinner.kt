/*
 * Spinner that also reports a reselection: it keeps its own reference to the item-selected
 * listener and calls it directly when setSelection targets the position that is already selected.
 */
package net.jalvatec.features.editorialadapter.adapter.conductor

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner

class CustomSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    Spinner(context, attrs, android.R.attr.spinnerStyle) {
    /**
     * Copy of the listener so setSelection can call it directly; it is null until one is set.
     */
    private var onItemSelectedListener: OnItemSelectedListener? = null

    override fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener?) {
        this.onItemSelectedListener = onItemSelectedListener
        super.setOnItemSelectedListener(this.onItemSelectedListener)
    }

    // Notify the listener even when the already selected position is selected again.
    override fun setSelection(position: Int) {
        // Taken before super runs. With 2 selected, setSelection(2) notifies here with position 2,
        // while setSelection(3) leaves the notifying to Spinner.
        val isSame = (position == selectedItemPosition)
        super.setSelection(position)
        if (isSame) {
            onItemSelectedListener?.onItemSelected(this, selectedView, position, selectedItemId)
        }
    }

    override fun setSelection(position: Int, animate: Boolean) {
        val isSame = (position == selectedItemPosition)
        super.setSelection(position, animate)
        if (isSame) {
            onItemSelectedListener?.onItemSelected(this, selectedView, position, selectedItemId)
        }
    }
}
