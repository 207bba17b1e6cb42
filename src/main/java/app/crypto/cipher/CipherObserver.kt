/*
 * Declares an empty class that implements KeyVariants and adds nothing.
 */
package app.crypto.cipher

import app.serial.keys.KeyVariants

class CipherObserver : KeyVariants
