/*
 * Declares a class that implements ColorTokens and adds no members of its own.
 */
package app.db

class MelneNiaDao: ColorTokens {

}
