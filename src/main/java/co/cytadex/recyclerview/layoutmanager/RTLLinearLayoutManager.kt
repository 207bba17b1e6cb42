package co.cytadex.recyclerview.layoutmanager

import androidx.recyclerview.widget.LinearLayoutManager

open class RTLLinearLayoutManager(orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(orientation, reverseLayout) {

    /**
     * Always true, whatever orientation and reverseLayout were passed.
     */
    override fun h1(): Boolean = true
}
