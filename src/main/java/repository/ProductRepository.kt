/*
 * Declares catalogue reads: single fetches of a content, a serial season page, a content meta and
 * a person, each as a suspend Result of a BaseResponse, plus two paged streams.
 */
package repository

import androidx.paging.PagingData
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.productcommon.data.model.content.KandooGetPersonDto
import com.jalvatec.kmp.productcommon.data.model.content.KandooProductGetContentDto
import com.jalvatec.kmp.productcommon.data.model.meta.ContentMetaDto
import com.jalvatec.kmp.productcommon.data.model.meta.KandooProductContentMetaDto
import com.jalvatec.kmp.productcommon.data.model.serial.KandooProductGetSerialDto
import kotlinx.coroutines.flow.Flow
import request.ContentMetaRequest
import request.SerialRequest
import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag

/** The VOD catalogue the product and person pages read (KandooProductRepositoryImpl). */
interface ProductRepository {
    suspend fun getContent(id: String): Result<BaseResponse<KandooProductGetContentDto>>
    suspend fun getSerial(request: SerialRequest): Result<BaseResponse<KandooProductGetSerialDto>>
    suspend fun getContentMeta(request: ContentMetaRequest): Result<BaseResponse<KandooProductContentMetaDto>>
    /**
     * A person is looked up with the same ContentMetaRequest as a meta page, so its id, offset and
     * limit (defaults 0 and 20) are shared with the meta call.
     */
    suspend fun getPerson(request: ContentMetaRequest): Result<BaseResponse<KandooGetPersonDto>>
    /**
     * The paged reads return a Flow of PagingData instead of a Result, and loading proceeds as the
     * collector consumes pages.
     */
    fun getContentPages(request: ContentMetaRequest): Flow<PagingData<ContentMetaDto>>
    fun getProductsByTag(request: ContentMetaRequest): Flow<PagingData<ProductByTag>>
}
