package kidsusecase

import app.kids.season.CollectionEntry
import app.kids.season.ValbeNixAllSections
import app.kids.season.ValbeNixRelated
import app.kids.season.ValbeNixSeason

/** The kids page's tabs in their order (ConcatAllKidsCollectionsUseCaseImpl). */
interface ConcatAllKidsCollectionsUseCase {
    suspend fun getAll(seasons: List<ValbeNixSeason>, product: ValbeNixAllSections?, related: ValbeNixRelated?): List<CollectionEntry>
}
