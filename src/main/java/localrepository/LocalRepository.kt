package localrepository

/**
 * Written from its one caller, kmp's sharedRepositoryModule, which binds it without reading any
 * member.
 */
interface LocalRepository

class LocalRepositoryImpl : LocalRepository
