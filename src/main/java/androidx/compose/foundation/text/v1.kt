/*
 * Acts as a one-argument function whose behaviour is picked by a. With 0 it maps successive
 * f1.b_2.c_2 values and keeps a flag between calls in the shared BooleanRef. With any other value
 * it calls resultHandler.handle() on the view model and returns that result.
 */
package androidx.compose.foundation.text

import com.jalvatec.kmp.product.presentation.EkranViewModel
import kotlin.jvm.internal.Ref

class v1 private constructor(
    val a: Int,
    val b: Any?,
    val c: Any?,
    val d: Any?
) : (Any?) -> Any? {
    // 第一个构造函数
    constructor(
        owner: Ref.BooleanRef,
        previous: f1.b_2.c_2<*>,
        fallback: f1.w_2?
    ) : this(0, owner, previous, fallback)

    // 第二个构造函数
    constructor(
        viewModel: EkranViewModel,
        extra: ba.a_2,
        dateTime: androidx.compose.runtime.MutableState<*>,
        status: androidx.compose.runtime.MutableState<*>
    ) : this(1, viewModel, dateTime, status)

    override fun invoke(selectionStatus: Any?): Any? {
        return when (a) {
            0 -> {
                val stepIsPlaying = b as Ref.BooleanRef
                val fallback = d as f1.w_2?
                val previous = c as f1.b_2.c_2<*>
                val status = selectionStatus as f1.b_2.c_2<*>
                var status_: f1.b_2.c_2<*>? = null

                // Once the previous range matched, a following range with the same bounds gets the fallback style
                if (stepIsPlaying.element) {
                    val uuid = status.a
                    val isFocusedSnapshot = status.c
                    val status = status.b
                    if (uuid is f1.w_2 &&
                        status == previous.b &&
                        isFocusedSnapshot == previous.c
                    ) {
                        status_ = f1.b_2.c_2(
                            status,
                            isFocusedSnapshot,
                            fallback ?: f1.w_2()
                        )
                    }
                }
                // The outer argument is returned and compared here, not the status shadowed inside
                // the block. For example, a call with P equal to previous returns P and sets the
                // flag. A following call with X of type f1.w_2 that has the same b and c then
                // returns a rebuilt X and clears the flag.
                val point = status_ ?: status
                stepIsPlaying.element = previous == status
                point
            }
            else -> {
                val viewModel = b as EkranViewModel
                viewModel.resultHandler.handle()
            }

        }
    }
}
