/*
 * Internal, empty subclass of FragmentHostBase, constructed with the argument 0.
 */
package app.crypto.cipher

import app.di.FragmentHostBase

internal class CipherTask : FragmentHostBase(0)
