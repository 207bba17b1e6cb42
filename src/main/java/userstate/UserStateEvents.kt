package userstate

/**
 * An event of the user's state, as `UserStateDefaults.initialEvent` carries it; no event kind is
 * emitted in this version.
 */
sealed interface UserStateEvents
