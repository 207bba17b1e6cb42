/*
 * An empty contravariant marker interface: a SuspendReceiver<Any> also counts as a
 * SuspendReceiver<String>.
 */
package app.result2

interface SuspendReceiver<in T>
