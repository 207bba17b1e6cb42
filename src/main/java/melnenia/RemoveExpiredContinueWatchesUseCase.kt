package melnenia

/**
 * Removes the continue-watching entries whose expiry has passed; run once at start by MelneNiaManager.
 */
interface RemoveExpiredContinueWatchesUseCase {
    suspend operator fun invoke()
}
