/*
 * Declares the VOD catalogue's four remote calls; each suspends and returns the server's
 * BaseResponse envelope wrapped in a Result, which callers unwrap before reading the DTO.
 */
package com.jalvatec.kmp.product.data.source

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.productcommon.data.model.content.KandooGetPersonDto
import com.jalvatec.kmp.productcommon.data.model.content.KandooProductGetContentDto
import com.jalvatec.kmp.productcommon.data.model.meta.KandooProductContentMetaDto
import com.jalvatec.kmp.productcommon.data.model.serial.KandooProductGetSerialDto
import request.ContentMetaRequest
import request.SerialRequest

/** The VOD catalogue (kandoo): a content, a serial's episodes, a content meta's contents and a person. */
interface KandooProductRemoteDataSource {
    /**
     * The only call keyed by a plain id string; the other three take a request object.
     */
    suspend fun getContent(contentId: String): Result<BaseResponse<KandooProductGetContentDto>>
    suspend fun getSerial(request: SerialRequest): Result<BaseResponse<KandooProductGetSerialDto>>
    suspend fun getContentMeta(request: ContentMetaRequest): Result<BaseResponse<KandooProductContentMetaDto>>
    /**
     * Reuses getContentMeta's ContentMetaRequest type as its input but decodes the answer as a
     * person DTO.
     */
    suspend fun getPerson(request: ContentMetaRequest): Result<BaseResponse<KandooGetPersonDto>>
}
