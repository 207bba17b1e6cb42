package app.content.paging

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.productkids.domain.model.content.GetKidsContentDto
import com.jalvatec.kmp.productkids.domain.model.serial.KidsSerialDto

/** The kids content repository (ValbeNixRepositoryImpl): a content, a serial's episodes, one season's episodes. */
interface PagedContentLoader {
    suspend fun fetchPageWindow(contentId: String, season: Int, offset: Int, first: Int): Result<BaseResponse<KidsSerialDto>>
    suspend fun fetchPage(contentId: String, offset: Int, first: Int): Result<BaseResponse<KidsSerialDto>>
    suspend fun fetchItem(itemId: String): Result<BaseResponse<GetKidsContentDto>>
}
