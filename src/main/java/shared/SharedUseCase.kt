package shared

/** Written from `operationTelevisionModules`, its only caller (it only makes one). */
class SharedUseCase
