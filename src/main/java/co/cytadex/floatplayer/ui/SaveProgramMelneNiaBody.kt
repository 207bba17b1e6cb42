package co.cytadex.floatplayer.ui

import melnenia.MelneNiaItem

/**
 * Saves a copy of [melneNia] that carries the new [position].
 */
internal suspend fun FloatPlayerViewModel.saveProgramMelneNiaBody(
    melneNia: MelneNiaItem,
    position: Long
) {
    // Leaves the caller's item untouched; only the copy is saved.
    val localMelneNia = melneNia.copy(position = position)

    ispCostChecker.saveMelneNia(localMelneNia)
}
