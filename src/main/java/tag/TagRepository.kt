package tag

/** Written from `operationTelevisionModules`, its only caller (it only makes one). */
class TagRepository
