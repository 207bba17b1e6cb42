/*
 * Sends the index of the first visible row to homeFragment.homeViewModel.onItemVisible on every
 * scroll callback. The cast expects a LinearLayoutManager, and an empty list reports
 * RecyclerView.NO_POSITION (-1).
 */
package net.jalvatec.features.home.homemain

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HomeScrollListener(
    private val homeFragment: HomeFragment,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        homeFragment.homeViewModel.onItemVisible(firstVisibleItemPosition)
    }

}
