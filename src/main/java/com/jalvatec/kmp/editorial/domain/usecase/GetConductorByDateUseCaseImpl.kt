/*
 * Loads the conductor of one component for a selected day and writes the outcome back into the
 * caller's component list. First the filter gets a date text if it lacks one. Then the start and
 * end of the day are formatted and sent to the repository. On failure the matching
 * ComponentConductor entries are marked FAILED; on success they are rebuilt from the fetched
 * conductor. Every return is Result.success holding the same mutated ArrayList.
 */
package com.jalvatec.kmp.editorial.domain.usecase

import calendar.DateParser
import app.editorial.component.ComponentConductor
import app.editorial.component.Component
import app.editorial.component.ConductorUiState
import app.datetime.PersianDateFormatter
import app.editorial.mapper.toConductorBanner
import app.editorial.mapper.toConductorUiState
import app.editorial.mapper.toSportTags
import app.editorial.mapper.mapToMoreInfo
import com.jalvatec.kmp.editorial.data.model.enums.EditorialComponentSizeEnum
import com.jalvatec.kmp.editorial.domain.model.ConductorType
import com.jalvatec.kmp.network.exception.JalvatecException
import co.cytadex.base.enum_.ViewStatus
import editorial.EditorialPagingRepository
import kotlinx.datetime.Instant
import app.editorial.mapper.selectedDayMillis
import kotlinx.datetime.toLocalDateTime

internal class GetConductorByDateUseCaseImpl(
    private val api: EditorialPagingRepository,
    private val dateTimeUtils: PersianDateFormatter
) : GetConductorByDateUseCase {
    /**
     * currentItems is edited in place, so the caller's list changes even before the Result is
     * read. Only items whose componentId equals logicId are touched.
     */
    override suspend fun invoke(
        currentItems: ArrayList<Component>,
        logicId: String,
        filter: ConductorUiState
    ): Result<List<Component>> {
        // A null or empty spinnerCustomText is filled from spinnerSelectedTimeStamp; a non-empty
        // one is kept as given.
        val updatedFilter = if (filter.spinnerCustomText.isNullOrEmpty()) {
            filter.copy(
                spinnerCustomText = try {
                    // The timestamp is read in PersianDateFormatter.timeZone, converted, and
                    // written with month and day zero-padded. For example, year Y, month 3 and day
                    // 7 become "Y/03/07". Any exception leaves the text empty instead of failing
                    // the call.
                    val dateTime = Instant.fromEpochMilliseconds(filter.spinnerSelectedTimeStamp)
                        .toLocalDateTime(PersianDateFormatter.timeZone)
                    // Converted date written as year/MM/dd
                    val date = DateParser.toPersianDate(dateTime.year, dateTime.monthNumber, dateTime.dayOfMonth)
                    "${date[0]}/${date[1].toString().padStart(2, '0')}/${date[2].toString().padStart(2, '0')}"
                } catch (e: Exception) {
                    ""
                }
            )
        } else {
            filter
        }
        val calendar = selectedDayMillis(updatedFilter)
        // Bounds of the selected day: false gives its start, true its end
        val startTime = PersianDateFormatter.dateTimeFormat.format(
            PersianDateFormatter.atDayBoundary(PersianDateFormatter.fromEpochMillis(calendar), false)
        )
        val endTime = PersianDateFormatter.dateTimeFormat.format(
            PersianDateFormatter.atDayBoundary(PersianDateFormatter.fromEpochMillis(calendar), true)
        )
        // The same logicId is sent to the repository and matched against componentId below.
        val result = api.getConductorByDate(logicId, startTime, endTime)
        // The returns inside onFailure leave invoke itself, so the onSuccess block and the final
        // return run only when the request succeeded.
        result.onFailure { error ->
            when (error) {
                is JalvatecException -> {
                    // Replacing elements by index during forEachIndexed works here because the
                    // list size never changes.
                    currentItems.forEachIndexed {  i,safeItem->
                        when (safeItem) {
                            is ComponentConductor -> if (safeItem.componentId == logicId) {
                                currentItems[i] = safeItem.copyWithConductorUiState(safeItem.conductorUiState.copy(bannersState = ViewStatus.FAILED))
                            }

                            else -> {}
                        }
                    }
                    // The failure reaches the caller only through bannersState, since the Result
                    // itself is a success.
                    return Result.success(currentItems)
                }

                else -> {
                    val safeError = JalvatecException(error.message ?: "", 0)
                    // Errors that are not JalvatecException get the same FAILED marking as the
                    // branch above, so both kinds look alike to the caller.
                    currentItems.forEachIndexed { i, safeItem ->
                        when (safeItem) {
                            is ComponentConductor -> if (safeItem.componentId == logicId) {
                                currentItems[i] = safeItem.copyWithConductorUiState(safeItem.conductorUiState.copy(bannersState = ViewStatus.FAILED))
                            }

                            else -> {}
                        }
                    }
                    return Result.success(currentItems)
                }
            }
        }
        result.onSuccess { response ->
            val fetchedConductor = response.body?.conductorDate
            currentItems.forEachIndexed { i, item ->
                when (item) {
                    is ComponentConductor -> if (item.componentId == logicId) {
                        // The row number on the old first banner's cardEventData is reused for the
                        // more-info data of the new banners; with no banners or no event data it
                        // falls back to 0.
                        val moreButtonRowNumber = item.banners?.getOrNull(0)?.cardEventData?.rowNumber ?: 0
                        // If the response has no conductorDate, the item is left as it was.
                        // Otherwise size defaults to LARGE when missing, any conductorType other
                        // than "ADVANCED" becomes NORMAL, and label defaults to empty. componentId
                        // now comes from the response.
                        fetchedConductor?.let { conductor ->
                            currentItems[i] = ComponentConductor(
                                banners = conductor.conductorBanners?.map { it.toConductorBanner(dateTimeUtils, conductor.mapToMoreInfo(moreButtonRowNumber)) } ?: emptyList(),
                                conductorUiState = toConductorUiState(conductor, dateTimeUtils, updatedFilter, conductor.conductorBanners?.size ?: 0),
                                bannerType = conductor.size ?: EditorialComponentSizeEnum.LARGE,
                                sportTags = conductor.toSportTags(),
                                conductorType = when (conductor.conductorType) {
                                    "ADVANCED" -> ConductorType.ADVANCED
                                    else -> ConductorType.NORMAL
                                },
                                componentId = conductor.componentID,
                                label = conductor.label ?: ""
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
        // Reached only after a success. The list holds the rebuilt items for logicId, or is
        // unchanged if nothing matched or no conductor came back.
        return Result.success(currentItems)
    }
}
