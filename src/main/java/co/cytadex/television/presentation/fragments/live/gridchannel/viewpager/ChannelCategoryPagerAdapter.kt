/*
 * Supplies ViewPager2 with one ChannelLiveGridFragment page per category string, in list order.
 * Each page gets its category through its arguments Bundle under CHANNEL_TYPE_KEY, and the grid
 * fragment reads it back in onCreate.
 */
package co.cytadex.television.presentation.fragments.live.gridchannel.viewpager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ChannelCategoryPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val channelCategories: List<String>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // ViewPager2 asks only for positions below getItemCount, so the index stays in range.
        val channelType = channelCategories[position]

        return ChannelLiveGridFragment().apply {
            arguments = Bundle().apply {
                putString(ChannelLiveGridFragment.CHANNEL_TYPE_KEY, channelType)
            }
        }
    }

    override fun getItemCount(): Int = channelCategories.size
}
