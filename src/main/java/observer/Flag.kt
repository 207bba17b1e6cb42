/*
 * Immutable holder for one enabled Boolean sent to observers.
 */
package observer

class Flag(val enabled: Boolean)
