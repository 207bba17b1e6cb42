/*
 * Passes each child position it receives straight to the adapter's onClick callback.
 */
package co.cytadex.avatar.presentation.adapter

import kotlin.jvm.internal.Lambda

class AvatarChildAdapterOnCreateViewHolder1(private val adapter: AvatarChildAdapter) : Lambda<Unit>(1),
    (Int) -> Unit {
    override fun invoke(p0: Int) {
        adapter.onClick.invoke(p0)
    }
}
