package co.cytadex.recyclerview.layoutmanager

import androidx.recyclerview.widget.GridLayoutManager

class RTLGridLayoutManager(spanCount: Int) : GridLayoutManager(spanCount) {

    var rtlEnabled = false

    override fun h1(): Boolean = true

    override fun f(): Boolean {
        // True only when rtlEnabled is set and the superclass also returns true.
        return rtlEnabled && super.f()
    }
}
