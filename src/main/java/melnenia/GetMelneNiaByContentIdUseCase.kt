package melnenia

import app.evdetix.MelneNiaItem

/** The local continue-watching entry of a content, or null. */
interface GetMelneNiaByContentIdUseCase {
    suspend operator fun invoke(contentId: String): MelneNiaItem?
}
