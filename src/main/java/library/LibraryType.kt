package library

/**
 * The type of a [net.jalvatec.domain.library.model.Library.Data] entry, held by no file: written
 * from its one reader, without entries (nothing names any).
 */
enum class LibraryType
