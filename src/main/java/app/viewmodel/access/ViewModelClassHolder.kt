/*
 * Singleton holding one TypeValue built from the ViewModel class.
 */
package app.viewmodel.access

import androidx.lifecycle.ViewModel
import app.type.TypeValue

object ViewModelClassHolder {
    val viewModelClass = TypeValue(ViewModel::class)
}
