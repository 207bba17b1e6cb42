/*
 * Wraps a single untyped value a, and each member casts it to the type that member needs. It may
 * be a list of trim segments applied to a Path, an animation spec for approachAnimation, a state
 * flow read by c() and updated by d(), or a latch counted down when a task completes. The
 * constructor used decides which members can run without a ClassCastException.
 */
package androidx.compose.foundation.gestures.snapping

import android.graphics.Path
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.v_2
import androidx.compose.foundation.gestures.j0_2
import androidx.datastore.core.s_2
import androidx.datastore.core.x_2
import androidx.datastore.core.z_2
import animationstate.AnimationStates
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import pathcontent.TrimPathSegment
import pathutils.PathTrimUtils
import taskcallbacks.TaskCompleteListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

/**
 * Holds a single value whose meaning depends on which member is used.
 */
@Suppress("UNCHECKED_CAST")
class c_2(@JvmField val a: Any) : b_2<Any?, AnimationVector>, TaskCompleteListener {

    /**
     * Keeps the resolvers iterable as the wrapped value. The manager argument is not stored.
     */
    constructor(manager: LockBasedStorageManager, samWithReceiverResolvers: Iterable<*>) : this(samWithReceiverResolvers) {
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * With 3 the value is an empty ArrayList for a(). Any other number gives a MutableStateFlow
     * that starts at z_2.b, for c() and d().
     */
    constructor(i: Int) : this(
        when (i) {
            3 -> ArrayList<Any?>()
            else -> MutableStateFlow(z_2.b)
        }
    )

    /**
     * Walks the list from last to first, skipping null and hidden segments. Start and end are
     * divided by 100 and offset by 360, so a start of 25 becomes 0.25 and an offset of 90 becomes
     * 0.25.
     */
    fun a(path: Path) {
        val contents = a as ArrayList<*>
        for (i in contents.size - 1 downTo 0) {
            val trimPath = contents[i] as TrimPathSegment?
            if (trimPath != null && !trimPath.hidden) {
                PathTrimUtils.applyTrim(
                    path,
                    trimPath.start.floatValue() / 100.0f,
                    trimPath.end.floatValue() / 100.0f,
                    trimPath.offset.floatValue() / 360.0f
                )
            }
        }
    }

    /**
     * Offset and velocity must be non-null, because the !! operator throws otherwise. The state
     * starts at 0 with the given velocity.
     */
    override suspend fun approachAnimation(
        scope: j0_2,
        offset: Float?,
        velocity: Float?,
        onAnimationStep: (Float) -> Unit
    ): a_2 {
        return l_2.a(
            scope,
            offset!!,
            AnimationStates.create(0.0f, velocity!!, 28),
            a as v_2<Float>,
            onAnimationStep
        ) as a_2
    }

    fun c(): x_2 = (a as MutableStateFlow<*>).value as x_2

    /**
     * update retries the lambda until its compare-and-set succeeds. An s_2 or z_2.b state is
     * always replaced, an l_2 state is kept, and any other type throws. For c_2, a current a of 3
     * is kept against a new a of 3 and replaced by 4.
     */
    fun d(newState: x_2) {
        (a as MutableStateFlow<x_2>).update { current ->
            if (current is s_2 || current == z_2.b) {
                newState
            } else if (current is androidx.datastore.core.c_2) {
                // Only move to a newer version
                if (newState.a <= current.a) current else newState
            } else if (current is androidx.datastore.core.l_2) {
                current
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Each completed task lowers the latch count by one, releasing waiters once it reaches zero.
     */
    override fun onComplete(task: Task<*>) {
        (a as CountDownLatch).countDown()
    }
}
