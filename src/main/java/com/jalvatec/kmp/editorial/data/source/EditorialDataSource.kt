/*
 * Declares the suspend fetches for editorial content: spaces, pages, the home page, live-event
 * clips, logic lists and conductor entries for a date range. Each one wraps a BaseResponse in a
 * Result, so callers check for failure before reading the body.
 */
package com.jalvatec.kmp.editorial.data.source

import com.jalvatec.kmp.editorial.data.model.ConductorByDate
import com.jalvatec.kmp.editorial.data.model.EditorialPageResponse
import com.jalvatec.kmp.editorial.data.model.LiveEventClipsResponse
import com.jalvatec.kmp.editorial.data.model.LogicResponse
import com.jalvatec.kmp.editorial.data.model.SpacePageResponse
import com.jalvatec.kmp.editorial.data.model.space.GetSpaceResponse
import com.jalvatec.kmp.network.data.model.BaseResponse

/**
 * Paged and flag-filtered fetches take the page position or the kids-design flag; every call
 * returns a single response.
 */
interface EditorialDataSource {
    suspend fun getSpace(spaceName: String): Result<BaseResponse<GetSpaceResponse>>
    suspend fun getClips(componentId: String): Result<BaseResponse<LiveEventClipsResponse>>
    suspend fun getPage(
        pageName: String,
        allowKidsDesign: Boolean,
    ): Result<BaseResponse<SpacePageResponse>>
    /**
     * offset and limit pick which slice of the logic list a single call returns.
     */
    suspend fun getLogicList(
        logicId: String,
        offset: Int,
        limit: Int,
    ): Result<BaseResponse<LogicResponse>>
    suspend fun getPageHome(): Result<BaseResponse<EditorialPageResponse>>
    suspend fun getConductorByDate(
        componentId: String,
        startDate: String,
        endDate: String,
    ): Result<BaseResponse<ConductorByDate>>
}
