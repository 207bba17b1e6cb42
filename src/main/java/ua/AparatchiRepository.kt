package ua

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.player_business.aparatchi.data.model.Stream

/** The stream repository the aparatchi module binds and GetStreamUseCaseImp reads. */
interface AparatchiRepository {
    suspend fun getStream(playerType: String, cdnQuality: String): Result<BaseResponse<Stream>>
    suspend fun getEkran(playerType: String, cdnQuality: String, cdnProtocol: String): Result<BaseResponse<Stream>>
}
