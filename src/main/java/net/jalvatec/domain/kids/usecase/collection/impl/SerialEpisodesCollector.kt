/*
 * Merges one fetched page of serial episodes into the season list and emits the updated list
 * downstream. New episode rows are appended to those the current season already holds, or the
 * season is started with a header row when it has none, and the season is then marked locked when
 * the page came back short. Failures are passed on with their error, code and extra.
 */
package net.jalvatec.domain.kids.usecase.collection.impl

import co.cytadex.general.tools.toImageUrl
import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import model.EpisodeItem
import model.HeaderItem
import model.ListItem
import model.Season
import net.jalvatec.data.sharemodel.kids.collection.KidsSerialEpisodes
import resource.Resource

internal class SerialEpisodesCollector(
    private val currentSeason: Season?,
    private val downstream: FlowCollector<Resource<List<Season>>>,
    private val newSeasons: List<Season>,
    private val serialAlias: String?
) : FlowCollector<Resource<BaseResponse<KidsSerialEpisodes>>> {

    override suspend fun emit(value: Resource<BaseResponse<KidsSerialEpisodes>>) {
        when (value) {
            is Resource.Success -> {
                // Without a matched season the input seasons are emitted unchanged, keeping the
                // response's status fields.
                if (currentSeason == null) return downstream.emit(
                    Resource.Success(newSeasons, message = value.message, code = value.code, extra = value.extra)
                )
                val episodes = value.data?.body?.result
                val updatedSeasons = newSeasons.toMutableList()
                val updatedEpisodes = mutableListOf<ListItem>()
                // The header is added only on a season's first page, so later pages extend the
                // existing rows rather than repeating it.
                if (currentSeason?.episodes?.isEmpty() == true) {
                    updatedEpisodes.add(HeaderItem(null, currentSeason?.title, 2))
                } else {
                    updatedEpisodes.addAll(currentSeason!!.episodes)
                }
                episodes?.forEach {
                    // rowIndex is the row's position once appended, counting the header; e.g.
                    // after a header and 15 earlier episodes the next row gets 16.
                    updatedEpisodes.add(
                        EpisodeItem(
                            id = it.nid ?: 0,
                            alias = it.alias.orEmpty(),
                            title = it.serialSpecialTitle ?: it.title.orEmpty(),
                            image = it.specialImagePart?.firstOrNull()?.url.orEmpty().toImageUrl(),
                            isSerial = it.isSerial ?: false,
                            label = " فصل ${it.serialSeason ?: 1}   قسمت ${it.serialPart ?: 1}",
                            serialPart = it.serialPart,
                            index = updatedSeasons.size,
                            isPlaying = it.alias == serialAlias,
                            seasonIndex = currentSeason!!.index,
                            rowIndex = updatedEpisodes.size
                        )
                    )
                }
                // a page shorter than 15 episodes means the season is fully loaded
                val locked = episodes == null || episodes.size < 15
                // Replacing by currentSeason.index assumes each season's index equals its position
                // in the list; the copy keeps the season's other fields.
                updatedSeasons[currentSeason!!.index] =
                    updatedSeasons[currentSeason!!.index].copy(locked = locked, episodes = updatedEpisodes)
                downstream.emit(
                    Resource.Success(updatedSeasons, message = value.message, code = value.code, extra = value.extra)
                )
            }
            is Resource.Failed -> downstream.emit(
                Resource.Failed(
                    error = value.error,
                    code = value.code,
                    extra = value.extra
                )
            )
        }
    }
}
