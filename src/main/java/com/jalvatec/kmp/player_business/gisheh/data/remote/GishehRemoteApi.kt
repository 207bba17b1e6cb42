package com.jalvatec.kmp.player_business.gisheh.data.remote

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.player_business.gisheh.data.model.ReceiptInAppPurchase
import com.jalvatec.kmp.player_business.gisheh.data.model.TicketDTO
import com.jalvatec.kmp.player_business.gisheh.data.model.TicketDetailDTO
import com.jalvatec.kmp.player_business.gisheh.data.model.TicketPurchaseDTO
import com.jalvatec.kmp.player_business.gisheh.data.model.request.TicketDetailRequest

/**
 * Each call returns a Result, so failures arrive as values that callers fold rather than catch.
 */
interface GishehRemoteApi {

    /**
     * Retrieves ticket status for a specific content
     * @param contentToken Content identifier
     * @return Ticket status wrapped in BaseResponse
     */
    suspend fun getTicket(contentToken: String): Result<BaseResponse<TicketDTO>>

    /**
     * Fetches pricing and discount details for the content and discount code carried in the
     * request.
     */
    suspend fun getTicketDetail(request: TicketDetailRequest): Result<BaseResponse<TicketDetailDTO>>

    /**
     * Processes in-app payment for digital content purchase
     * @param purchase In-app purchase details
     * @return Purchase confirmation wrapped in BaseResponse
     */
    suspend fun paymentInApp(purchase: ReceiptInAppPurchase): Result<BaseResponse<TicketPurchaseDTO>>
}
