package net.jalvatec.features.editorialadapter.adapter.channel

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * f() is overridden here to always return false.
 */
class ChannelLayoutManager(orientation: Int, isReverse: Boolean) :
    LinearLayoutManager(orientation, isReverse) {
    override fun f(): Boolean {
        return false
    }
}
