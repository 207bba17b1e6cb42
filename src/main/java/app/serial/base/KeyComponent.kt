package app.serial.base

/**
 * Base of the key interfaces in app/serial/keys (KeyVariants, KeyProvider); written without
 * members, as no caller reads any.
 */
interface KeyComponent
