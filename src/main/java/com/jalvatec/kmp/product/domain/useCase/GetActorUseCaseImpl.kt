/*
 * Loads a person by id and builds an Actor from the first person in the response. The Actor holds
 * a Biography made from the name, biography text, birth details and formatted image URL, plus that
 * person's contents mapped to content models.
 */
package com.jalvatec.kmp.product.domain.useCase

import app.movie.model.Actor
import app.movie.model.Biography
import mapper.toContentModel
import repository.ProductRepository
import request.ContentMetaRequest
import formatting.DisplayFormatter
import product.ItemFetcher

class GetActorUseCaseImpl(private val repository: ProductRepository) : ItemFetcher<Actor> {
    override suspend fun fetch(id: String): Result<Actor> {
        repository.getPerson(ContentMetaRequest(id = id))
            .onSuccess { data ->
                val dto = data.body?.persons.orEmpty().firstOrNull()
                // Missing text fields become empty strings. The bio joins only the non-null birth
                // date and place, so both give "date, place" and one gives just that value.
                return dto?.let { dto2 ->
                    val biography = Biography(
                        name = dto2.title ?: "",
                        description = dto2.biography ?: "",
                        bio = listOfNotNull(dto2.birthDate, dto2.birthPlace).joinToString(", "),
                        avatar = dto2.image?.let { DisplayFormatter.imageUrl(it) }
                            ?: ""
                    )
                    Actor(
                        biography = biography,
                        movies = dto2.contents?.map { it.toContentModel() }
                            ?: emptyList()
                    ).also { actor ->
                            println(actor.toString())
                        }
                }?.let { Result.success(it) }
                    ?: Result.failure(IllegalArgumentException("Person with ID $id not found"))
            }
            .onFailure {
                // A repository failure is returned as is, while an empty person list gives the
                // not-found IllegalArgumentException.
                return Result.failure(it)
            }
        return Result.failure(IllegalArgumentException("Person with ID $id not found"))
    }
}
