/*
 * Renders a product screen by collecting three view model flows while the fragment's view is at
 * least STARTED. The product state drives which views are visible. Loading swaps a loading view
 * with the app bar. Success fills the header, or shows an empty text when the product name is
 * empty. Error shows the error layout. The season and related flows only push their lists into
 * their adapters. Every handler dereferences binding with !!, so they rely on the view existing
 * whenever collection is active.
 */
package co.cytadex.product.presentation

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.cytadex.general.tools.ResourceTools
import co.cytadex.image.loadImage
import co.cytadex.product.R
import coil.imageLoader
import coil.request.ImageRequest
import dagger.hilt.android.AndroidEntryPoint
import extensions.hideAll
import extensions.showAll
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Hilt generates the injection entry point for this fragment, so its injected members are
 * populated during attach.
 */
@AndroidEntryPoint
class ProductFragment : Fragment()
{

    /**
     * Maps each emitted product state to view visibility and content, using a when over
     * ProductStateEnum whose remaining values do nothing.
     */
    private fun listenProductState()
    {
        lifecycleScope.launch {
            // The coroutine lives in the fragment's lifecycleScope, but the collecting block is
            // bound to the view lifecycle: it is cancelled when the view drops below STARTED and
            // relaunched when it reaches STARTED again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED)
            {
                viewModel.productState.collect {

                    when (it.state)
                    {
                        ProductStateEnum.OnLoading ->
                        {
                            // Inside OnLoading, the isLoading flag alone decides whether the
                            // loading view or the app bar is visible.
                            if (it.isLoading) {
                                binding!!.productLoadingView.showAll()
                                binding!!.productAppBarLayout.hideAll()

                            } else {
                                binding!!.productLoadingView.hideAll()
                                binding!!.productAppBarLayout.showAll()

                            }
                        }

                        ProductStateEnum.OnSuccess ->
                        {
                            // The refresh spinner stops on every success, including the
                            // empty-product case.
                            binding!!.swipeRefresh.isRefreshing = false

                            // If content() returns null, the whole success branch is skipped,
                            // including tab setup and resuming the postponed transition.
                            viewModel.content()?.let {

                                // A product whose name is the empty string is treated as empty.
                                // This branch does not touch the loading view or the app bar, so
                                // they keep whatever visibility OnLoading last set.
                                if (it.name == "") {

                                    binding!!.viewProductHeader.hideAll()
                                    binding!!.viewProductController.hideAll()
                                    binding!!.viewProductTab.hideAll()
                                    binding!!.rvProduct.hideAll()
                                    binding!!.txtProductEmpty.showAll()
                                }

                                else {
                                    // Reverses the empty-case visibilities and also hides the
                                    // loading view, so a late success still reveals the app bar.
                                    binding!!.productLoadingView.hideAll()
                                    binding!!.productAppBarLayout.showAll()
                                    binding!!.viewProductHeader.showAll()
                                    binding!!.viewProductController.showAll()
                                    binding!!.viewProductTab.showAll()
                                    binding!!.rvProduct.showAll()
                                    binding!!.txtProductEmpty.hideAll()
                                    viewModel.content()
                                        ?.let { obj: ProductEntity ->

                                            loadImage(
                                                binding!!.imgProductHeaderPoster,
                                                obj.posterUrl,
                                                R.drawable.ic_poster_place_holder
                                            )

                                            // Loads the logo asynchronously through Coil's
                                            // context-wide ImageLoader, targeting the image view
                                            // directly without a placeholder.
                                            val l = binding!!.imgProductHeaderLogoType.context.imageLoader
                                            val r = ImageRequest.Builder(binding!!.imgProductHeaderLogoType.context)
                                                .data(obj.logoUrl)
                                                .target(binding!!.imgProductHeaderLogoType!!)
                                                .build()
                                            l.enqueue(r)

                                            binding!!.txtProductTitle.text =
                                                obj.title
                                            binding!!.txtProductTitleBar.text =
                                                obj.title

                                            // The color int 0 is fully transparent, so the header
                                            // fades from clear at the top to primary0 at the
                                            // bottom.
                                            binding!!.viewHeaderBackground.background =
                                                GradientDrawable(
                                                    GradientDrawable.Orientation.TOP_BOTTOM,
                                                    intArrayOf(
                                                        0,
                                                        ContextCompat.getColor(requireContext(), R.color.material_dynamic_primary0)
                                                    )
                                                )
                                            binding!!.txtProductSubtitle.text = obj.subtitle

                                            binding!!.txtProductGenres.text = obj.genres

                                            // Age rating icon shown before the genres text
                                            @SuppressLint("UseCompatLoadingForDrawables")
                                            fun startDrawable(): Drawable? {
                                                // Reads ageLimit from a fresh content() call rather
                                                // than from obj, so it reflects the view model's
                                                // content at the time of the call.
                                                val ageLimit = viewModel.content()?.ageLimit
                                                // Branches are checked in order. For example, 5
                                                // gives the 7 icon, 7 through 11 give the 12 icon,
                                                // 12 through 17 give the 18 icon, and 18 or more
                                                // gives the plus icon. A null limit gives no icon.
                                                return when {
                                                    ageLimit == null -> null
                                                    ageLimit < 7 -> {
                                                        ResourceTools.getDrawable(R.drawable.ic_age_svg_7, requireActivity())
                                                    }
                                                    ageLimit in 7..11 -> {
                                                        ResourceTools.getDrawable(R.drawable.ic_age_svg_12, requireActivity())
                                                    }
                                                    ageLimit < 18 -> {
                                                        ResourceTools.getDrawable(R.drawable.ic_age_svg_18, requireActivity())
                                                    }
                                                    else -> {
                                                        ResourceTools.getDrawable(R.drawable.ic_age_svg_plus, requireActivity())
                                                    }
                                                }
                                            }

                                            // Only the start slot gets a drawable, sized to its
                                            // intrinsic bounds; a null clears any icon from an
                                            // earlier emission.
                                            binding!!.txtProductGenres.setCompoundDrawablesWithIntrinsicBounds(startDrawable(),null,null,null)

                                            binding!!.viewProductHeader.showAll()

                                        }

                                    // Tabs are rebuilt and the adapter reassigned on every
                                    // non-empty success. A null item animator turns off change
                                    // animations on the tab list.
                                    initTabs()
                                    binding!!.rvProductTab.adapter = tabAdapter
                                    binding!!.rvProductTab.itemAnimator = null
                                    // Posting defers resuming the postponed enter transition until
                                    // the view's queued work runs, after the views made visible
                                    // above are in the hierarchy.
                                    binding!!.rvProduct.post { startPostponedEnterTransition() }
                                }
                            }
                        }

                        // Other views keep their current visibility, so the error layout is shown
                        // on top of whatever state came before.
                        ProductStateEnum.OnError ->
                        {
                            showError()
                            binding!!.errorLayout.root.showAll()
                        }
                        else ->
                        {
                            //NoOp
                        }
                    }
                }
            }
        }
    }

    private fun listenSeasonState()
    {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED)
            {
                viewModel.seasonState.collect {
                    // Each emission replaces the whole season list in the adapter.
                    seasonAdapter.submitList(it.seasons)
                }
            }
        }
    }

    private fun listenRelatedState()
    {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED)
            {
                viewModel.relatedState.collect {
                    // Each emission replaces the whole related list in the adapter, following the
                    // same lifecycle rules as the product state collector.
                    relatedAdapter.submitList(it.related)
                }
            }
        }
    }


}
