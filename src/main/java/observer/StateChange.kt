package observer

/**
 * The change an Observable's listeners receive (nothing sends one yet).
 */
class StateChange
