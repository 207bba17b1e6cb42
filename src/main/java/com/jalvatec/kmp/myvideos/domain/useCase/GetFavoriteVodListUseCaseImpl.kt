/*
 * Loads the user's favorite VOD titles and turns the response into UI favorite items. The remote
 * result is folded into a new Result. On success, each DTO gets a gateway image URL, a formatted
 * duration and a season/part subtitle, and a null body or list gives an empty successful list. On
 * failure, only the error message is kept, wrapped in a new Exception, so the original exception
 * type and cause are not passed on.
 */
package com.jalvatec.kmp.myvideos.domain.useCase

import com.jalvatec.kmp.myvideos.data.model.FavoriteVodListDTO
import com.jalvatec.kmp.myvideos.domain.model.FavoriteType
import com.jalvatec.kmp.network.data.model.BaseResponse
import favorites.FavoriteItemModel
import remote.FavoriteVodRemoteSource

class GetFavoriteVodListUseCaseImpl(
    private val remoteSource: FavoriteVodRemoteSource
) : GetFavoriteVodListUseCase {

    /**
     * Public entry point; all the work happens in handleVodResponse.
     */
    override suspend fun invoke(): Result<List<FavoriteItemModel>> = handleVodResponse()

    private suspend fun handleVodResponse(): Result<List<FavoriteItemModel>> =
        remoteSource.getFavoriteVods().fold(
            onSuccess = { model: BaseResponse<FavoriteVodListDTO> ->
                Result.success(model.body?.list?.map { dto ->
                    val cleanPoster = dto.horizontalPoster?.removePrefix("/")
                    // A leading slash is removed from the poster path before it is appended to the
                    // gateway base, which avoids a double slash. A null poster gives an empty
                    // image string.
                    FavoriteItemModel(
                        id = dto.alias,
                        title = dto.title,
                        image =cleanPoster?.let { "https://gateway.tvportal.example/$it" }.orEmpty(),
                        duration ={
                            // duration is given in minutes
                            val duration = dto.duration
                            if (duration < 0) "00:00:00"
                            else {
                                // The duration is split into whole hours and leftover minutes, so
                                // 135 minutes gives 2 and 15.
                                val totalHours = duration / 60
                                val mins = duration % 60
                                if (totalHours > 0) {
                                    // With at least one hour the result is HH:MM:00, so 135
                                    // minutes becomes 02:15:00.
                                    String.format("%02d:%02d:%02d", totalHours, mins, 0)
                                } else {
                                    // Under an hour, the minutes go in the first slot with zero
                                    // after them: 45 becomes 45:00 and 0 becomes 00:00. A negative
                                    // duration has already returned 00:00:00 above.
                                    String.format("%02d:%02d", mins, 0)
                                }
                            }
                        }(),
                        subtitle ={
                            val season = dto.serialSeasonNumber
                            val part = dto.serialPartNumber
                            if (season != null && season > 0 && part != null && part > 0) {
                                // The label template is filled with the two numbers only when both
                                // season and part are positive, for example season 2 and part 5.
                                // Otherwise the subtitle is an empty string, never null.
                                String.format("\u0641\u0635\u0644 %d \u0642\u0633\u0645\u062a %d", season, part)
                            } else {
                                ""
                            }
                        }(),
                        type = FavoriteType.VOD
                    )
                }.orEmpty())
            },
            onFailure = { e -> Result.failure(Exception(e.message)) }
        )
}
