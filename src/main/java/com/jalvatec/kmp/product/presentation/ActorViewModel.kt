/*
 * Loads one Actor by id through the injected fetcher and exposes the result as a read-only state
 * flow. getActor marks the state as loading, then replaces it with the actor on success or with a
 * message on failure. It must be called from a coroutine.
 */
package com.jalvatec.kmp.product.presentation

import co.cytadex.base.BaseViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import product.ItemFetcher
import app.viewstate.ActorViewState
import app.movie.model.Actor

class ActorViewModel(val productRepository: ItemFetcher<Actor>) : BaseViewModel() {

    val _state = MutableStateFlow(ActorViewState())
    val state = _state.asStateFlow()

    suspend fun getActor(cardId: String) {
        // Each update copies the previous state, so fields it does not name, such as an earlier
        // actor, are kept.
        _state.update { it.copy(isLoading = true, viewStatus = ViewStatus.LOADING) }
        try {
            productRepository.fetch(cardId).fold(
                onSuccess = { actor ->
                    _state.update {
                        it.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.SUCCESS,
                            actor = actor
                        )
                    }
                },
                onFailure = { error ->
                    _state.update {
                        // A missing error message is stored as an empty string.
                        it.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.FAILED,
                            message = error.message ?: ""
                        )
                    }
                })
        } catch (e: Exception) {
            // Handles exceptions that fetch throws instead of returning as a failed Result, and
            // sets the same FAILED state.
            _state.update {
                it.copy(
                    isLoading = false,
                    viewStatus = ViewStatus.FAILED,
                    message = e.message ?: ""
                )
            }
        }
    }
}
