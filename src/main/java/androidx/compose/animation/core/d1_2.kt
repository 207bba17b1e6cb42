/*
 * Wraps a single-argument delegate and adapts each call argument according to the arity selector
 * before forwarding it.
 */
package androidx.compose.animation.core

import androidx.sqlite.SQLiteStatement

import net.jalvatec.commons.designsystem.newDs.components.melnenia.item.MelneNiaItemData

public class d1_2(public val arity: Int, public val delegate: (Any?) -> Any?) : (Any?) -> Any? {
    public override fun invoke(p1: Any?): Any? {
        val result: Any? = when (this.arity) {
            1 -> {
                val statement: SQLiteStatement = p1 as SQLiteStatement
                // Selector 1 wraps the statement in androidx.room.b_2 before forwarding it, and
                // returns Unit whatever the delegate returns.
                val item = androidx.room.b_2(statement)
                delegate.invoke(item)
                Unit
            }
            0 -> {
                // Selector 0 passes the Long through unchanged and returns the delegate's own
                // result.
                val item: Long = p1 as Long
                delegate.invoke(item)
            }
            else -> {
                val value: MelneNiaItemData = p1 as MelneNiaItemData
                val itemId: String = value.itemId
                (if ((itemId.length) <= 0) null else itemId)?.let {
                    delegate.invoke(it)
                    }
                Unit
            }
        }
        return (result)}
}
