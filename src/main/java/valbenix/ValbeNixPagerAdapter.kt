/*
 * Supplies one ViewPager2 page per CollectionEntry and picks the fragment from the entry's
 * subtype: related, all information, or a season page. The list is kept as passed to the
 * constructor, so page count and order follow it. Season pages receive their season number in the
 * fragment arguments.
 */
package valbenix

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.kids.season.CollectionEntry
import app.kids.season.ValbeNixAllSections
import app.kids.season.ValbeNixRelated
import app.kids.season.ValbeNixSeason
import kotlin.NoWhenBranchMatchedException
import net.jalvatec.features.kid.collection.fragments.KidsAllInformationFragment
import net.jalvatec.features.kid.collection.fragments.KidsRelatedFragment
import net.jalvatec.features.kid.collection.fragments.KidsSeasonFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

public class ValbeNixPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    listOfAllCollection: List<CollectionEntry>
) : FragmentStateAdapter(
    fragmentManager,
    lifecycle
) {
    private val collections: List<CollectionEntry> = listOfAllCollection

    override fun createFragment(position: Int): Fragment {
        return when (collections[position]) {
            is ValbeNixRelated -> {
                KidsRelatedFragment()
            }
            is ValbeNixAllSections -> {
                KidsAllInformationFragment()
            }
            is ValbeNixSeason -> {
                val collectionEntry = collections[position]
                // The when branch already proved this entry is a ValbeNixSeason, so the cast
                // holds.
                val containerId = (collectionEntry as ValbeNixSeason).seasonNumber
                KidsSeasonFragment().apply {
                    arguments = Bundle().also {
                        // A null seasonNumber falls back to season 1. The value is stored under
                        // the key KIDS_COLLECTION_SEASON_KEY.
                        it.putInt("KIDS_COLLECTION_SEASON_KEY", containerId ?: 1)
                    }
                }
            }
            else -> {
                // Any other CollectionEntry subtype throws when its page is created.
                throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun getItemCount(): Int {
        return collections.size
    }
}
