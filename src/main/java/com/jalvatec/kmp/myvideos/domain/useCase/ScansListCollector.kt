/*
 * Turns each Result of a UGC list response into a Result of UserUgc items and emits it downstream.
 * A successful response is mapped item by item, taking status labels from the owning
 * ScansUseCaseImpl. A failure is passed on as a failure carrying the same exception, so collectors
 * see errors as values rather than thrown exceptions.
 */
package com.jalvatec.kmp.myvideos.domain.useCase

import app.myvideos.model.UserUgc
import com.jalvatec.kmp.myvideos.data.model.ugc.UgcListOfUser
import com.jalvatec.kmp.myvideos.domain.model.UGCStatusType
import com.jalvatec.kmp.network.data.model.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class ScansListCollector(
    private val downstream: FlowCollector<Result<List<UserUgc>>>,
    private val labelsOwner: ScansUseCaseImpl
) : FlowCollector<Result<BaseResponse<UgcListOfUser>>> {
    override suspend fun emit(value: Result<BaseResponse<UgcListOfUser>>) {
        val response = value.getOrNull()
        val error = value.exceptionOrNull()
        // A success whose response, body or list is null still emits Result.success, holding an
        // empty list.
        if (error == null) {
            downstream.emit(
                Result.success(
                    response.let {
                        val list = mutableListOf<UserUgc>()
                        // The title joins the campaign title and the form value keyed "title",
                        // each empty when missing; for campaign "Quiz" with no such form value the
                        // title is "Quiz: ".
                        it?.body?.ugcListOfUser?.forEach { item ->
                            val userUgc = UserUgc(
                                campaignLogo = item.campaign?.logo,
                                createdAt = item.createdAt,
                                duration = item.duration,
                                title = item.campaign?.title.orEmpty() + ": " + (item.formValues?.firstOrNull { it.key == "title" }?.value
                                    ?: ""),
                                id = item.id,
                                reviewerResponse = item.reviewerResponse,
                                status = item.status,
                                suid = item.suid,
                                tags = item.tags,
                                thumbnail = item.thumbnail,
                                videoId = item.videoId,
                                viewCount = item.viewCount,
                                statusTitle = labelsOwner.labels[item.status ?: 0],
                                ugcStatusType = when (item.status) {
                                    // Status 2 or 10 counts as confirmed, 3 to 6 or 11 as
                                    // rejected, any other value including null as evaluating; only
                                    // status 10 sets isClickable, and a null status looks up its
                                    // label under 0.
                                    2, 10 -> UGCStatusType.CONFIRMED
                                    3, 4, 5, 6, 11 -> UGCStatusType.REJECTED
                                    else -> UGCStatusType.EVALUATING
                                },
                                isClickable = item.status == 10
                            )
                            list.add(userUgc)
                        }
                        // Emits a read-only copy of the accumulated list.
                        list.toList()
                    }
                )
            )
        } else downstream.emit(Result.failure(error))
    }
}
