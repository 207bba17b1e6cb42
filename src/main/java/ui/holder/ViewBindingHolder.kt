package ui.holder

import android.widget.FrameLayout
import app.recycler.BaseViewHolder
import com.google.android.gms.internal.measurement.l0_2

/**
 * The binding's rootView must be a FrameLayout, or construction throws ClassCastException.
 */
class ViewBindingHolder(val binding: l0_2) : BaseViewHolder(binding.rootView as FrameLayout) {
    override fun bind() {
    }
}
