/*
 * Abstract base adding no members to AutoCloseable; subclasses implement close.
 */
package app.io

abstract class CloseableBase : AutoCloseable
