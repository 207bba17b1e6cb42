package melnenia

import app.evdetix.MelneNiaItem

/** The server's resume position of a content, or null when it cannot be had. */
interface GetMelneNiaRemoteUseCase {
    suspend operator fun invoke(contentId: String): MelneNiaItem?
}
