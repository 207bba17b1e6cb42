package net.jalvatec.domain.episode.usecase

import episoderepository.ArchivePusheRepository

/**
 * Looks an archive favourite up by nid; its lookup runs in ArchiveStructuredLambda.
 */
class GetArchivePusheArchiveUseCaseImpl(val repository: ArchivePusheRepository)
