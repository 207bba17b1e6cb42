package co.cytadex.channel.presentation.viewpager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the channel picker sheet: one channel grid per category, the category passed as the
 * page's CATEGORY_TYPE argument.
 */
class ChannelsFragmentViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val channelTypes: List<String>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment =
        ChannelGridFragment().apply {
            arguments = Bundle().apply { putString("CATEGORY_TYPE", channelTypes[position]) }
        }

    override fun getItemCount(): Int = channelTypes.size
}
