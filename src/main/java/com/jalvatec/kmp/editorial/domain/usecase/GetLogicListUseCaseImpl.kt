package com.jalvatec.kmp.editorial.domain.usecase

import app.cardevent.CardEventData
import com.jalvatec.kmp.editorial.data.model.VODContentDTO
import app.editorial.mapper.toVodEpisode

// Maps a logic-list item with empty card event data
internal fun VODContentDTO.mapLogicItem() =
    toVodEpisode(CardEventData(null, null, null))
