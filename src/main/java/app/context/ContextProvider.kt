/*
 * Declares a setter and getter pair for a nullable Android Context.
 */
package app.context

import android.content.Context

interface ContextProvider {
    fun setContext(applicationContext: Context?)
    fun getContext(): Context?
}
