package app.db

import app.di.FragmentHostBase

/**
 * Declares an empty subclass of FragmentHostBase with no overrides or members.
 */
class MelneNiaDeleter : FragmentHostBase()
