/*
 * Caps pool sizes at the processor count plus two.
 */
package app.crypto

object Concurrency {
     val parallelism: Int = Runtime.getRuntime().availableProcessors() + 2
}
