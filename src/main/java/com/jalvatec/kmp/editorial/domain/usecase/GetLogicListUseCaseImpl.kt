package com.jalvatec.kmp.editorial.domain.usecase

import app.cardevent.CardEventData
import com.jalvatec.kmp.editorial.data.model.VODContentDTO
import io.sentry.config.b_2

// Maps a logic-list item with empty card event data
internal fun VODContentDTO.mapLogicItem() =
    b_2.Q(this, CardEventData(null, null, null))
