package com.jalvatec.kmp.product.domain.useCase

import app.movie.model.Actor
import app.movie.model.Biography
import mapper.ContentMapper
import repository.ProductRepository
import request.ContentMetaRequest
import util.DisplayFormatter
import product.ItemFetcher

class GetActorUseCaseImpl(private val repository: ProductRepository) : ItemFetcher<Actor> {
    override suspend fun fetch(id: String): Result<Actor> {
        repository.getPerson(ContentMetaRequest(personId = id))
            .onSuccess { data ->
                val dto = data.body?.persons.orEmpty().firstOrNull()
                // This return leaves fetch with either the mapped actor or the not-found failure.
                return dto?.let { dto2 ->
                    val biography = Biography(
                        name = dto2.title ?: "",
                        desc = dto2.biography ?: "",
                        backgroundText = listOfNotNull(dto2.birthDate, dto2.birthPlace).joinToString(", "),
                        backgroundImage = dto2.image?.let { DisplayFormatter.resolveImageUrl(it) }
                            ?: ""
                    )
                    Actor(
                        biography = biography,
                        movies = dto2.contents?.map { ContentMapper.toContentModel(it) }
                            ?: emptyList()
                    ).also { actor ->
                            println(actor.toString())
                        }
                }?.let { Result.success(it) }
                    ?: Result.failure(IllegalArgumentException("Person with ID $id not found"))
            }
            .onFailure {
                // Repository errors are returned unchanged, not turned into not-found.
                return Result.failure(it)
            }
        return Result.failure(IllegalArgumentException("Person with ID $id not found"))
    }
}
