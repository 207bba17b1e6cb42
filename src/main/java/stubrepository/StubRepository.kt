package stubrepository

/**
 * Written from its one caller, kmp's sharedRepositoryModule, which binds it without reading any
 * member.
 */
interface StubRepository

class StubRepositoryImpl : StubRepository
