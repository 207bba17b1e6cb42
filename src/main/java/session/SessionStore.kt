package session

/**
 * The session holder commons/di viewModelModules keeps as one shared instance (written from that module, its only
 * caller: nothing reads it, so it has no members).
 */
class SessionStore
