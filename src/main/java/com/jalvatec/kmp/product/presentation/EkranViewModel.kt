/*
 * Keeps the ticket detail screen state in a StateFlow and sends one-off events on a SharedFlow.
 * Each public action marks the state loading, then passes TicketDetailParams to fetchTicketDetail,
 * which runs the use case in viewModelScope and calls the action's success callback. A failure is
 * written into the state as FAILED with a message. The three actions differ only in the params
 * they send and how they merge the result.
 */
package com.jalvatec.kmp.product.presentation

import co.cytadex.base.BaseViewModel
import app.ticket.TicketDetailParams
import app.ticket.TicketDetailResult
import app.userinfo.UserInfoProvider
import app.viewstate.TicketDetailViewState
import app.viewstate.ViewEvent
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.GetTicketDetailUseCase
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class EkranViewModel(
    private val ticketDetailUseCase: GetTicketDetailUseCase,
    private val userInfoProvider: UserInfoProvider
) : BaseViewModel() {

    /**
     * As a getter, this reads viewModelScope on every use, so coroutines launched here are
     * cancelled when the view model is cleared.
     */
    private val scope get() = viewModelScope

    private val stateFlow = MutableStateFlow(TicketDetailViewState())
    val uiState: StateFlow<TicketDetailViewState> = stateFlow.asStateFlow()

    /**
     * No replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val events = MutableSharedFlow<ViewEvent>()
    val eventFlow: SharedFlow<ViewEvent> = events.asSharedFlow()

    /**
     * The first load sends no discount code, user id or channel.
     */
    fun loadTicketDetails(contentToken: String) {
        // The success branch below clears isLoading, and fetchTicketDetail clears it on failure.
        stateFlow.update { it.copy(isLoading = true, viewStatus = ViewStatus.LOADING) }
        fetchTicketDetail(
            params = TicketDetailParams(
                contentToken = contentToken,
                discountCode = null,
                appUserId = null,
                channel = null,
            )
        ) { ticketDetail ->
            stateFlow.update {
                // A null ticketDetail or a null flag counts as no active discount.
                it.copy(
                    isLoading = false,
                    viewStatus = ViewStatus.SUCCESS,
                    ticketDetail = ticketDetail.ticketDetail,
                    message = ticketDetail.message,
                    hasActiveDiscount = ticketDetail.ticketDetail?.isDiscountApplied == true
                )
            }
        }
    }

    /**
     * Only isDiscountLoading is raised, so isLoading and viewStatus keep their values until the
     * result arrives. A null contentToken is sent as an empty string.
     */
    fun applyDiscountCode(contentToken: String?, discountCode: String?, appUserId: String?) {
        stateFlow.update {
            it.copy(
                isDiscountLoading = true
            )
        }
        fetchTicketDetail(
            params = TicketDetailParams(
                contentToken = contentToken.orEmpty(),
                discountCode = discountCode,
                appUserId = appUserId,
                channel = userInfoProvider.channel,
            )
        ) { ticketDetail ->
            stateFlow.update {
                it.copy(
                    viewStatus = ViewStatus.SUCCESS,
                    ticketDetail = ticketDetail.ticketDetail,
                    message = ticketDetail.message,
                    hasActiveDiscount = ticketDetail.ticketDetail?.isDiscountApplied == true,
                    isDiscountLoading = false
                )
            }
            // Emitted after the state update, so collectors already see the new detail; a null
            // message becomes an empty string.
            events.emit(ViewEvent.DiscountApplied(ticketDetail.message ?: ""))
        }
    }

    /**
     * Requests the ticket with an empty discount code rather than null. The new state drops the
     * message and sets hasActiveDiscount to false whatever the response says.
     */
    fun removeDiscountCode(contentToken: String?, appUserId: String?) {
        stateFlow.update {
            it.copy(
                isDiscountLoading = true
            )
        }
        fetchTicketDetail(
            params = TicketDetailParams(
                contentToken = contentToken.orEmpty(),
                discountCode = "",
                appUserId = appUserId,
                channel = userInfoProvider.channel,
            )
        ) { ticketDetail ->
            stateFlow.update {
                it.copy(
                    viewStatus = ViewStatus.SUCCESS,
                    ticketDetail = ticketDetail.ticketDetail,
                    message = null,
                    hasActiveDiscount = false,
                    isDiscountLoading = false
                )
            }
            events.emit(ViewEvent.ShowSnackbar())
        }
    }

    /**
     * Launches a coroutine because emit suspends and this function does not.
     */
    fun processDiscountAction(contentToken: String, discountCode: String, applied: Boolean) {
        scope.launch {
            events.emit(ViewEvent.Dismissed)
        }
    }

    /**
     * onSuccess is a suspend lambda so callers can emit events inside it.
     */
    private fun fetchTicketDetail(
        params: TicketDetailParams,
        onSuccess: suspend (TicketDetailResult) -> Unit
    ) {
        scope.launch {
            ticketDetailUseCase(params).fold(
                onSuccess = { result ->
                    onSuccess(result)
                },
                onFailure = { throwable ->
                    val msg = if (throwable is JalvatecException) throwable.message else JalvatecException(throwable.message.orEmpty(), 0).message
                    stateFlow.update {
                        // ticketDetail and hasActiveDiscount keep their values, and both loading
                        // flags are cleared. For a non-Jalvatec error, the message comes from a
                        // JalvatecException built from the throwable's message, with null read as
                        // empty.
                        it.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.FAILED,
                            message = msg,
                            isDiscountLoading = false
                        )
                    }
                }
            )
        }
    }
}
