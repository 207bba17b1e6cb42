/*
 * Supplies ViewPager2 with one KidsHomePagerFragment for each SpacePage, passing the page's
 * nameEnglish as the All_AGES argument. Pages are created through the host fragment's child
 * fragment manager and lifecycle, so they are kept and restored with that host. Positions index
 * items directly.
 */
package kid.home.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.editorial.component.SpacePage
import net.jalvatec.features.kid.home.fragments.KidsHomePagerFragment

class KidHomePagerAdapter(fragment: Fragment, private val items: List<SpacePage>) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    override fun createFragment(position: Int): Fragment {
        val key = items[position].nameEnglish
        return KidsHomePagerFragment().apply {
            arguments = Bundle().apply {
                putString("All_AGES", key)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
