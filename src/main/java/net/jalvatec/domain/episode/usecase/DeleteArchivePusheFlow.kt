package net.jalvatec.domain.episode.usecase

import episoderepository.ArchivePusheRepository
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

// جریان حذف را از مخزن دریافت و در collector منتشر می‌کند
suspend fun deleteArchivePusheFlow(
    repository: ArchivePusheRepository,
    nid: String,
    collector: FlowCollector<Resource<Any?>>
) {
    // Suspends until the delete flow completes; any exception it throws reaches the caller.
    repository.delete(nid)
        .collect(DeleteArchivePusheCollector(collector))
}
