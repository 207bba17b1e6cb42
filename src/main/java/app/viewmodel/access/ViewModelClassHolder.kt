package app.viewmodel.access

import androidx.lifecycle.x0_2
import app.type.TypeValue

object ViewModelClassHolder {
    /**
     * Kotlin object, so the wrapped class reference is created once on first access.
     */
    val viewModelClass = TypeValue(x0_2::class)
}
