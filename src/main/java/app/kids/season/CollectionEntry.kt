package app.kids.season

/** One tab of the kids series page: all sections, a season or the related titles. */
sealed class CollectionEntry
