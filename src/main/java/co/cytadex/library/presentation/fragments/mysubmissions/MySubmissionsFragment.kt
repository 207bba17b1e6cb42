/*
 * Shows the user's submissions in two swipeable pages, registers and scans, with a tab strip kept
 * in step with the pager. The tabs and the pager adapter are built in onViewCreated. The two-way
 * sync listeners are attached in onStart and detached in onStop, so they act only while the
 * fragment is started. The binding lives from onCreateView until onDestroyView and is null outside
 * that span.
 */
package co.cytadex.library.presentation.fragments.mysubmissions

import adapter.MySubmissionsPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import co.cytadex.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import databinding.MySubmissionsBinding
import net.jalvatec.R

/**
 * Fragment to show the list of submitted scans and registrations by the user  (shows both *scans* and *register* through the viewPager tabs)
 */
class MySubmissionsFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! here runs inside that
     * window, and clearing it drops the old view tree once the view is destroyed.
     */
    private var binding: MySubmissionsBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MySubmissionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Pairs with onStop: each start adds these same listener instances and each stop removes
        // them, so they never stack up across restarts.
        binding!!.tabLayout.addOnTabSelectedListener(tabListener)
        binding!!.pager.registerOnPageChangeCallback(pagerListener)
    }

    override fun onStop() {
        super.onStop()
        binding!!.tabLayout.removeOnTabSelectedListener(tabListener)
        binding!!.pager.unregisterOnPageChangeCallback(pagerListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.backButton.setOnClickListener { findNavController().navigateUp() }

        //setup tab
        binding!!.tabLayout.apply {
            // Tabs are added in this order, so registers is position 0 and scans is position 1,
            // matching the page indices the two listeners pass between tab strip and pager.
            newTab().apply {
                setText(R.string.registers)
                addTab(this)
            }
            newTab().apply {
                setText(R.string.scans)
                addTab(this)
            }
            //fade the tabs in on the next animation frame
            postOnAnimation {
                // Child 0 of the TabLayout is taken as the container of the tab views, and posting
                // waits until they exist. Tab i fades in after i*50 ms over 250 ms, so the second
                // tab fades from 50 to 300 ms.
                val tabs = getChildAt(0) as ViewGroup
                for (i in 0 until tabs.childCount) {
                    val tab1: View = tabs.getChildAt(i)
                    tab1.alpha = 0f
                    tab1.animate().alpha(1f)
                        .setStartDelay(i.toLong() * 50).duration = 250
                }
            }
        }
        binding!!.pager.apply {
            // Mirrors the pager horizontally around its vertical axis.
            rotationY = 180f
            // Built with the child fragment manager and the view lifecycle, so the page fragments
            // belong to this fragment and follow its view.
            adapter =
                MySubmissionsPagerAdapter(
                    childFragmentManager,
                    viewLifecycleOwner.lifecycle
                )
        }
    }

    // region listeners
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Moving the pager fires onPageSelected, which selects the tab that is already
            // selected. That lands in onTabReselected, which does nothing, so the round trip stops
            // there.
            binding!!.pager.setCurrentItem(tab!!.position, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            /*nothing*/
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            /*nothing*/
        }
    }

    private val pagerListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Keeps the tab strip in step when the user swipes; getTabAt gives null for a position
            // without a tab, and the safe call then skips it.
            binding!!.tabLayout.getTabAt(position)?.select()
        }
    }

}
