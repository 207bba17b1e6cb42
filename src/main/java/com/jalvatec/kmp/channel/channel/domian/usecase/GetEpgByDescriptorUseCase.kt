/*
 * Declares the lookup of a descriptor's programme guide as list rows.
 */
package com.jalvatec.kmp.channel.channel.domian.usecase

import app.epg.EpgListItem

interface GetEpgByDescriptorUseCase {
    suspend operator fun invoke(descriptor: String): List<EpgListItem>
}
