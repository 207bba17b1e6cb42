package melnenia

import app.evdetix.MelneNiaItem

/** The latest local continue-watching entry of a serial (its mother content), or null. */
interface GetMelneNiaByMotherContentIdUseCase {
    suspend operator fun invoke(motherContentId: String): MelneNiaItem?
}
