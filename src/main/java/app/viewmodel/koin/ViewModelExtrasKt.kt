package app.viewmodel.koin

import androidx.lifecycle.c1_2
import androidx.lifecycle.o_2
import viewmodel.CreationExtras

/**
 * Returns the owner's default creation extras, or empty extras when the owner has none.
 */
fun c1_2.toCreationExtras(): CreationExtras =
    when (this) {
        is o_2 -> q()
        else -> CreationExtras.EmptyCreationExtras
    }
