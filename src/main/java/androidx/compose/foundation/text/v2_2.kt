/*
 * Packs several unrelated zero-argument actions into one function type: a chooses the branch, and
 * b and c hold the captured values that each branch casts back to its own types. Most branches
 * call callbacks or set state and return Unit. Branch 1 returns the value from the database call,
 * branch 2 returns a Float, branch 8 searches slot table groups for the object held in c and
 * returns a list, and the last branch returns the result of wz.h.c.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.lazy.LazyListState
import co.cytadex.product.presentation.component.CollapsingHeaderState
import com.jalvatec.kmp.analytics.thirdparty.EventTracker
import kotlinx.serialization.descriptors.SerialDescriptor

class v2_2(
    val a: Int, val b: Any?, val c: Any?,
) : () -> Any? {

    // 第一个构造函数
    constructor(
        scope: TextLinkScope,
        transformedText: f1.b_2.c_2<*>,
        clipboardManager: androidx.compose.ui.platform.v2_2,
    ) : this(0, transformedText, clipboardManager)

    override fun invoke(): Any? {
        return when (a) {
            0 -> {
                val transformedText = b as f1.b_2.c_2<*>
                val clipboardManager = c as androidx.compose.ui.platform.v2_2

                // Only the f1.f_2.b_2 subtype leads to the clipboardManager call; any other
                // subtype does nothing, and the branch still returns Unit.
                val text = transformedText.a as f1.f_2
                if (text is f1.f_2.b_2) {
                    try {
                        clipboardManager.a(text.a)
                    } catch (_: IllegalArgumentException) {
                        // Links that cannot be opened are ignored
                    }
                }
                Unit
            }
            1 -> {
                val supportSQLiteDatabase = b as androidx.room.a_2.a_3
                val s = c as String
                val cursor = supportSQLiteDatabase.a(s)
                uz.e_2.c(cursor, "PRAGMA query_only = 1")
                cursor
            }
            2 -> {
                val listState1 = b as LazyListState
                val newAlpha = c as CollapsingHeaderState

                // An h() above zero selects maxScrollOffset, otherwise i() is used: h() of 0 with
                // i() of 35 gives 35f, while h() of 2 gives maxScrollOffset.
                if (listState1.h() > 0) newAlpha.maxScrollOffset else listState1.i().toFloat()
            }
            3 -> {
                val usProductDataEvent = b as (sq.l_2) -> Any?
                val sendPlayListEvent = c as sq.l_2
                usProductDataEvent.invoke(sendPlayListEvent)
                Unit
            }
            4 -> {
                val onClickRemove = b as () -> Any?
                val isShowDialogDeleteAll = c as androidx.compose.runtime.MutableState<Any?>
                // The state is cleared before onClickRemove runs, so the callback already sees
                // null.
                isShowDialogDeleteAll.value = null
                onClickRemove.invoke()
                Unit
            }
            5 -> {
                val rows = b as androidx.compose.material3.e0_2
                val onConfirm = c as (() -> Any?)?
                rows.c()
                onConfirm?.invoke()
                Unit
            }
            6 -> {
                val dialogState = c as androidx.compose.runtime.MutableState<Any?>
                val eventTracker = b as EventTracker
                dialogState.value = true
                eventTracker.logEvent("download_delete_attempt")
                Unit
            }
            7 -> {
                val holder = b as ak.c_2
                val item = c as lm.a_2
                val videoFormat = holder.a as p7.a_2?
                videoFormat?.d?.invoke(item)
                Unit
            }
            8 -> {
                val chunkGroup = b as q0.f_2
                val groupCtx = chunkGroup.a
                val chunks = groupCtx.c

                // Without groupCtx.C the search is skipped and an empty list is returned.
                if (!groupCtx.C) {
                    emptyList<Any?>()
                } else {
                    // Find the group node, or the slot of a group, that holds the target value
                    var location: q0.j_2? = null
                    val slotReader = chunks.e()
                    try {
                        var group = 0
                        search@ while (group < chunks.b) {
                            if (slotReader.l(group)) {
                                val node = slotReader.n(group)
                                // Matches use identity (===), either on the node itself or on the
                                // a field of an l2_2 wrapper; a node match records a null slot.
                                if (node === c || (node as? androidx.compose.runtime.l2_2)?.a === c) {
                                    location = q0.j_2(group, null)
                                    break
                                }
                            }
                            val groups = slotReader.b
                            val slotStart = androidx.compose.runtime.t2_2.c(groups, group)
                            val next = group + 1
                            // Slot span for this group: for group 3, next is 4 and the end comes
                            // from groups[24], or from slotReader.e when 4 is not below
                            // slotReader.c. If that end is 17 and slotStart is 12, slots 0 to 4
                            // are compared.
                            val slotCount = (if (next < slotReader.c) groups[next * 5 + 4] else slotReader.e) - slotStart
                            for (slot in 0 until slotCount) {
                                val value = slotReader.h(group, slot)
                                if (value === c || (value as? androidx.compose.runtime.l2_2)?.a === c) {
                                    location = q0.j_2(group, slot)
                                    // The labelled break leaves both loops at the first match, so
                                    // the lowest matching group, and within it the lowest slot,
                                    // wins.
                                    break@search
                                }
                            }
                            group++
                        }
                    } finally {
                        // This runs on every exit, including the early break and any exception
                        // from the reader.
                        slotReader.c()
                    }

                    val found = location
                    if (found != null) {
                        val index = found.a
                        val slot = found.b
                        val data =
                            if (!groupCtx.C) {
                                emptyList<Any?>()
                            } else {
                                val dataReader = chunks.e()
                                try {
                                    q0.b_2.c(dataReader, index, slot)
                                } finally {
                                    dataReader.c()
                                }
                            }
                        // The list from q0.b_2.c, read with a fresh reader at the found group and
                        // slot, is followed by the items of groupCtx.h0().
                        data + groupCtx.h0()
                    } else {
                        emptyList<Any?>()
                    }
                }
            }
            else -> {
                val s = b as String
                val sqLiteDriver = c as uz.f_2
                wz.h.c(
                    s,
                    wz.c_2.b_2.a,
                    arrayOf<SerialDescriptor>(),
                    androidx.compose.foundation.lazy.layout.c1_2(sqLiteDriver, 16)
                )
            }
        }
    }
}
