package app.util.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates [layout] with the inflater of [parent]'s context. */
object ViewInflater {
    fun inflate(parent: ViewGroup, layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot)
}
