/*
 * Pages through category keys, creating one ChannelCategoryFragment per key; the page count is the
 * list size.
 */
package app.channel.category

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import pager.FragmentPageAdapter

internal class ChannelCategoryPagerAdapter(
    manager: FragmentManager, lifecycle: Lifecycle, private val channelCategory: List<String>,
) : FragmentPageAdapter(manager, lifecycle) {

    override fun getItemCount(): Int {
        return channelCategory.size
    }

    override fun createFragment(position: Int): Fragment {
        return ChannelCategoryFragment().also {
            it.arguments = Bundle().apply {
                // The "CATEGORY_TYPE" key must match the one ChannelCategoryFragment.onCreate
                // reads.
                putString("CATEGORY_TYPE", channelCategory[position])
            }
        }
    }
}
