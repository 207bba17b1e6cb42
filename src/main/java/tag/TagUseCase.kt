package tag

/** Written from `operationTelevisionModules`, its only caller: made from the module's tag repository. */
class TagUseCase(private val tagRepository: TagRepository)
