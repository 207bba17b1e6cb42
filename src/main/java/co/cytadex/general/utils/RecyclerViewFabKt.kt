package co.cytadex.general.utils

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * Attaches a [FabScrollListener] to this [RecyclerView] and returns the listener.
 */
fun RecyclerView.attachFabScrollListener(
    button: ExtendedFloatingActionButton,
): FabScrollListener = FabScrollListener(button).also(::addOnScrollListener)
