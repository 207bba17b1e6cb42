/*
 * Shows the user's favorites in a right-to-left grid and lets them delete entries.
 * FavoritesViewModel's state drives the list and its loading indicator. DeleteViewModel's state
 * drives the delete spinner and calls reload() on success. Both states are observed against the
 * view lifecycle, and the first fetch is launched only after both observers are attached.
 */
package co.cytadex.library.presentation.fragments.favorite

import adapter.FavoriteAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseFragment
import base.DeepLinks
import bindings.FavoriteBinding
import callback.FavoriteCallback
import co.cytadex.recyclerview.layoutmanager.RTLGridLayoutManager
import dispatcher.DispatcherType
import favorites.DeleteViewModel
import favorites.FavoritesViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import net.jalvatec.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import state.UiState

/**
 * Serves as the FavoriteCallback handed to FavoriteAdapter, so a tapped item comes back through
 * openProduct.
 */
class FavoriteFragment : BaseFragment(), FavoriteCallback {
    private val favoritesViewModel: FavoritesViewModel by viewModel()
    private val deleteViewModel: DeleteViewModel by viewModel()
    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding!! outside that
     * window throws.
     */
    private var binding: FavoriteBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FavoriteBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view, and keeping it would hold on to the
        // destroyed view tree.
        binding = null
    }

    override fun openProduct(alias: String) {
        // Builds a product deep link from the tapped alias and navigates to its string form.
        navigateTo(DeepLinks.create("product", alias, false).toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {

            layoutBackFavorite.button.setOnClickListener {
                navigateBack()
            }
            layoutBackFavorite.button.text = getString(R.string.my_movies)

            initView()

            val layoutManager = RTLGridLayoutManager(3)
            layoutManager.isRtl = true

            favorite.layoutManager = layoutManager
            // The adapter must be set before the observer below runs, because the SUCCESS branch
            // casts favorite.adapter back to FavoriteAdapter.
            favorite.adapter = FavoriteAdapter(this@FavoriteFragment)

            favoriteDelete.setOnClickListener {
                showRemoveDialog(favoriteDelete)
            }

            with(favoritesViewModel) {
                // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
                // the nulled binding is never touched. States other than LOADING and SUCCESS leave
                // the views as they are.
                state.asLiveData().observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is UiState.LOADING -> {
                            favoriteLoading.isVisible = true
                        }

                        is UiState.SUCCESS -> {
                            favoriteLoading.isVisible = false

                            (favorite.adapter as FavoriteAdapter).submitList(state.data)
                        }

                        else -> {}
                    }
                }
            }

            with(deleteViewModel) {
                // Every delete result hides the spinner, but only SUCCESS also calls reload().
                state.asLiveData().observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is UiState.LOADING -> {
                            favoriteSubmitDeleteLoading.isVisible = true
                        }

                        is UiState.SUCCESS -> {
                            favoriteSubmitDeleteLoading.isVisible = false
                            reload()
                        }

                        else -> {
                            favoriteSubmitDeleteLoading.isVisible = false
                        }
                    }
                }
            }

            // Loads the favorites on the default dispatcher resolved from Koin
            val favorites = favoritesViewModel
            // Runs in the view model's scope rather than the view's, so the fetch can outlive this
            // view. Its results reach the screen only through the state observed above.
            favorites.viewModelScope.launch(
                KoinJavaComponent.get<CoroutineDispatcher>(
                    CoroutineDispatcher::class.java,
                    named(DispatcherType.Default)
                )
            ) {
                favorites.fetchFavorites(false)
            }
        }
    }
}
