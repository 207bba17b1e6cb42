package repository

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.player_business.gisheh.data.model.ReceiptInAppPurchase
import com.jalvatec.kmp.player_business.gisheh.data.model.TicketDTO
import com.jalvatec.kmp.player_business.gisheh.data.model.TicketDetailDTO
import com.jalvatec.kmp.player_business.gisheh.data.model.TicketPurchaseDTO
import com.jalvatec.kmp.player_business.gisheh.data.model.request.TicketDetailRequest

/** Tickets for paid (ekran) content: the user's ticket, a ticket type's details and an in-app purchase. */
interface GishehRepository {
    suspend fun getTicket(contentToken: String): Result<BaseResponse<TicketDTO>>
    suspend fun getTicketDetail(request: TicketDetailRequest): Result<BaseResponse<TicketDetailDTO>>
    suspend fun paymentInApp(purchase: ReceiptInAppPurchase): Result<BaseResponse<TicketPurchaseDTO>>
}
