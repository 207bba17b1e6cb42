/*
 * Turns the repository's most-searched response into a flow of display items. Each upstream
 * Success has its hits mapped to SearchItem.Item entries, with a SearchItem.Header put first when
 * any exist. Each Failed is passed on with its throwable, status code and errors. Other Resource
 * states produce no emission.
 */
package net.jalvatec.domain.search.usecase

import co.cytadex.general.tools.toImageUrl
import kotlinx.coroutines.flow.flow
import models.SearchItem
import repositories.SearchRepository
import resource.Resource
import usecases.GetMostSearchedUseCase

class GetMostSearchedUseCaseImpl(
    private val repository: SearchRepository,
) : GetMostSearchedUseCase {
    /**
     * run makes the repository's flow the receiver, so the collect inside the new flow builder
     * subscribes to it; nothing is collected until the returned flow is collected.
     */
    override suspend fun invoke() = repository.getMostSearched(0).run {
        flow {
            collect {
                when (it) {
                    is Resource.Success -> {
                        // A null anywhere in the data, body or hits chain gives an empty list
                        // instead of an error, so such a Success still emits Success with an empty
                        // list and no header.
                        val list = it.data?.body?.hits?.hits?.map {
                            SearchItem.Item(
                                title = it.source.title,
                                imageUrl = it.source.posterOfoghiBig.toImageUrl(),
                                alias = it.source.alias,
                            )
                        }?.toMutableList() ?: mutableListOf()
                        // Prepend a section header when there are results
                        if (list.isNotEmpty()) {
                            list.add(
                                0,
                                SearchItem.Header("\u0628\u06cc\u0634\u062a\u0631\u06cc\u0646 \u062c\u0633\u062a\u062c\u0648\u200c\u0647\u0627\u06cc \u0627\u062e\u06cc\u0631")
                            )
                        }
                        emit(
                            Resource.Success(
                                data = list,
                                statusCode = it.statusCode,
                                message = it.message,
                                errors = it.errors
                            )
                        )
                    }

                    is Resource.Failed -> {
                        emit(
                            Resource.Failed(
                                throwable = it.throwable,
                                statusCode = it.statusCode,
                                errors = it.errors
                            )
                        )
                    }

                    else -> {

                    }
                }
            }
        }
    }
}
