/*
 * Implements GishehRepository by forwarding each call to the injected GishehRemoteApi and
 * returning its Result unchanged, with no mapping or caching. Only the in-app payment call
 * switches to Dispatchers.IO, while the ticket status and detail calls run in the calling
 * coroutine's context.
 */
package com.jalvatec.kmp.player_business.gisheh.data.repository

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.player_business.gisheh.data.model.ReceiptInAppPurchase
import com.jalvatec.kmp.player_business.gisheh.data.model.TicketDTO
import com.jalvatec.kmp.player_business.gisheh.data.model.TicketDetailDTO
import com.jalvatec.kmp.player_business.gisheh.data.model.TicketPurchaseDTO
import com.jalvatec.kmp.player_business.gisheh.data.model.request.TicketDetailRequest
import com.jalvatec.kmp.player_business.gisheh.data.remote.GishehRemoteApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.GishehRepository

// Repository implementation that delegates requests to the remote API.

class GishehRepositoryImpl(
    private val remoteApi: GishehRemoteApi,
) : GishehRepository {

    override suspend fun getTicket(contentToken: String): Result<BaseResponse<TicketDTO>> {
        return remoteApi.getTicket(contentToken)
    }

    override suspend fun getTicketDetail(request: TicketDetailRequest): Result<BaseResponse<TicketDetailDTO>> {
        return remoteApi.getTicketDetail(request)
    }

    override suspend fun paymentInApp(purchase: ReceiptInAppPurchase): Result<BaseResponse<TicketPurchaseDTO>> {
        // withContext suspends the caller until the payment request finishes on the IO dispatcher,
        // then hands back the API's Result as-is.
        return withContext(Dispatchers.IO) {
            remoteApi.paymentInApp(purchase)
        }
    }
}
