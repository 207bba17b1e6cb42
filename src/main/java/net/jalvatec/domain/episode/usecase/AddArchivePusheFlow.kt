package net.jalvatec.domain.episode.usecase

import episoderepository.ArchivePusheRepository
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

// جریان افزودن را از مخزن دریافت و در collector منتشر می‌کند
suspend fun addArchivePusheFlow(
    repository: ArchivePusheRepository,
    nid: String,
    collector: FlowCollector<Resource<Any?>>
) {
    // Suspends until the add flow completes; any exception it throws reaches the caller.
    repository.add(nid)
        .collect(AddArchivePusheCollector(collector))
}
