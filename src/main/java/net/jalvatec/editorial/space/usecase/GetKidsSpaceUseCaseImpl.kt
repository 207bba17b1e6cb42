/*
 * Adapts the repository's space flow for the kids space. Each successful emission is rebuilt with
 * its pages filtered to six editorial item types, keeping id, title, description, cover and tags,
 * and carrying over the response's code, status and cache flag. Failures pass through unchanged.
 */
package net.jalvatec.editorial.space.usecase

import editorial.BannerItem
import editorial.CategoryRowItem
import editorial.ChannelRowItem
import editorial.EditorialContent
import editorial.EpisodeRowItem
import editorial.SliderItem
import editorial.VideoRowItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import resource.Resource
import spacedomain.GetKidsSpaceUseCase
import spacedomain.SpaceRepository

class GetKidsSpaceUseCaseImpl(
    val repository: SpaceRepository
) : GetKidsSpaceUseCase {
    override suspend fun getKidsSpace(id: String): Flow<Resource<EditorialContent>> {
        // transform forwards only what is emitted, so each branch below emits exactly once per
        // upstream response.
        return repository.getSpace(id).transform { response ->
            when (response) {
                is Resource.Success -> {
                    // The value may be null; then the page list and every field become null
                    // instead of throwing.
                    val content = response.value
                    // Keep only the item types shown in the kids space.
                    val categoryPages = content?.pages?.filter {
                        // Other page types are dropped, so pages holding only other types yield an
                        // empty list, not null.
                        it is SliderItem || it is VideoRowItem ||
                                it is ChannelRowItem || it is BannerItem || it is EpisodeRowItem || it is CategoryRowItem
                    }
                    emit(
                        Resource.Success(
                            value = EditorialContent(
                                content?.id,
                                content?.title,
                                content?.description,
                                categoryPages,
                                content?.cover,
                                content?.tags
                            ),
                            code = response.code,
                            status = response.status,
                            hasCache = response.hasCache
                        )
                    )
                }

                is Resource.Failed -> emit(response)
            }
        }
    }
}
