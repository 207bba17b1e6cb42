package enums

/**
 * How far a continue-watching entry has been watched, as MelneNiaManager classifies it.
 */
enum class ContinueWatchPercentageType {
    NOT_WATCH,
    MIDDLE_WATCH,
    COMPLETED_WATCH
}
