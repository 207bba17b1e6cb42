/*
 * Replaces the view's click listener with one that ignores taps within 600 ms of the last handled
 * one.
 */
package co.cytadex.general.utils

import android.view.View

fun View.setOnDebouncedClickListener(onClick: () -> Unit) {
    this.setOnClickListener(DebouncedClickListener(onClick))
}
