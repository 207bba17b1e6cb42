package com.jalvatec.kmp.channel.tag.domain.usecase

import tag.TagById

interface GetTagByIdUseCase {
    /**
     * Every failure from the implementation is a JalvatecException.
     */
    suspend fun getTagById(tagId: String): Result<TagById>
}
