package androidx.compose.foundation

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.withLock
import mutexes.SharedMutexFactory

/**
 * A mutex is used to ensure that only one mutator is trying to modify some state at a time.
 */
class MutatorMutex {
    @JvmField
    val a = AtomicReference<a_2?>(null)

    @JvmField
    val b: kotlinx.coroutines.sync.a_2 = SharedMutexFactory.create()

    suspend fun <R> mutate(
        priority: MutatePriority = MutatePriority.Default,
        block: suspend () -> R
    ): R = kotlinx.coroutines.c0_2.c {
        val mutation = a_2(priority, coroutineContext[kotlinx.coroutines.h1_2]!!)
        // The mutation is registered before the lock is taken. A newcomer of equal or higher
        // priority then cancels the running holder instead of queueing behind it.
        a(this@MutatorMutex, mutation)
        b.withLock {
            try {
                block()
            } finally {
                // This clears the slot only if it still holds this mutation, so a newer mutation
                // that replaced it stays registered.
                a.compareAndSet(mutation, null)
            }
        }
    }

    suspend fun <T, R> mutateWith(
        receiver: T,
        priority: MutatePriority = MutatePriority.Default,
        block: suspend T.() -> R
    ): R = kotlinx.coroutines.c0_2.c {
        val mutation = a_2(priority, coroutineContext[kotlinx.coroutines.h1_2]!!)
        a(this@MutatorMutex, mutation)
        b.withLock {
            try {
                receiver.block()
            } finally {
                a.compareAndSet(mutation, null)
            }
        }
    }

    // A mutation: its priority and its job.
    class a_2(
        @JvmField val a: MutatePriority,
        @JvmField val b: kotlinx.coroutines.h1_2
    )

    companion object {
        @JvmStatic
        fun a(mutex: MutatorMutex, mutation: a_2) {
            // Update the current mutation, swapping out mutations as long as this mutation's
            // priority is not lower than the current one.
            while (true) {
                val oldMutation = mutex.a.get()
                // A lower priority than the current mutation is rejected, while an equal priority
                // replaces the current one.
                if (oldMutation != null && mutation.a < oldMutation.a) {
                    throw CancellationException("Current mutation had a higher priority")
                }

                // If another mutation was stored in between, the loop retries against the new
                // value.
                if (mutex.a.compareAndSet(oldMutation, mutation)) {
                    // The previous job is cancelled only after the swap succeeds.
                    oldMutation?.b?.k(MutationInterruptedException())
                    return
                }
            }
        }
    }
}
