package melnenia

import app.evdetix.MelneNiaItem

/** Saves a content's local continue-watching entry. */
interface IspCostChecker {
    suspend operator fun invoke(item: MelneNiaItem)
}
