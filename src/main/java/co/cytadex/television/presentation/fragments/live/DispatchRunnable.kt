/*
 * Runnable whose action is chosen by the type given at construction, with the tag cast to whatever
 * that action needs. Type 0 resumes a coroutine continuation with Unit, and 1 and 3 call into the
 * tag's objects. Type 2 hands a TaggedRunnable wrapping this instance to an executor. Any other
 * type drains a task queue: each task runs on the current thread under its own name, and its
 * outcome is reported back under the runner's lock.
 */
package co.cytadex.television.presentation.fragments.live

import android.os.RemoteException
import com.google.android.gms.internal.gtm.d1_2
import com.google.android.gms.internal.gtm.h
import com.google.android.gms.internal.gtm.k_2
import com.google.android.gms.internal.gtm.r0_2
import java.util.logging.Level
import kotlinx.coroutines.CancellableContinuation
import app.util.n4_2
import r1.g_2
import tasks.TaggedRunnable

class DispatchRunnable(
    var tag: Any?,
    private val type: Int
) : Runnable {

    constructor() : this(null, 3)

    override fun run() {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (tag as CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
            }
            1 -> {
                val tracker = tag as h
                // Nothing happens unless the tracker's m equals 2. r0_2.m is created on first
                // need, before c is called on it.
                if (tracker.m == 2) {
                    k_2.a(tracker.l.a)
                    if (r0_2.m == null) {
                        r0_2.m = r0_2()
                    }
                    r0_2.m.c()
                }
            }
            2 -> {
                (tag as d1_2).d.execute(TaggedRunnable(this, 2))
            }
            3 -> {
                val client = tag as n4_2
                val service = client.d
                // With no service, only a failure message is logged. A RemoteException from the
                // call is also logged and not rethrown, so y runs only after a successful send.
                if (service == null) {
                    client.zzj().f.b("Failed to send storage consent settings to service")
                } else {
                    try {
                        service.z(client.z(false))
                        client.y()
                    } catch (e: RemoteException) {
                        client.zzj().f.a(e, "Failed to send storage consent settings to the service")
                    }
                }
            }
            else -> {
                val runner = tag as r60.e_2
                // g is incremented and the first task is taken in one locked block. If there is no
                // task, run returns at once.
                var task: r60.a_2 = synchronized(runner) {
                    runner.g++
                    runner.b()
                } ?: return
                val thread = Thread.currentThread()
                val oldName = thread.name
                try {
                    while (true) {
                        thread.name = task.a
                        val logger = (tag as r60.e_2).b
                        val queue = task.c!!
                        val loggable = logger.isLoggable(Level.FINE)
                        // Timing happens only when FINE logging is on. Otherwise startNanos stays
                        // -1 and is never read.
                        val startNanos: Long
                        if (loggable) {
                            startNanos = System.nanoTime()
                            g_2.b(logger, task, queue, "starting")
                        } else {
                            startNanos = -1L
                        }
                        val delayNanos = try {
                            task.a()
                        } catch (e: Throwable) {
                            if (loggable) {
                                g_2.b(logger, task, queue, "failed a run in " + g_2.h(System.nanoTime() - startNanos))
                            }
                            throw e
                        }
                        if (loggable) {
                            g_2.b(logger, task, queue, "finished run in " + g_2.h(System.nanoTime() - startNanos))
                        }
                        val nextRunner = tag as r60.e_2
                        // Report the finished run and pick the next task, if any
                        task = synchronized(nextRunner) {
                            r60.e_2.a(nextRunner, task, delayNanos, true)
                            nextRunner.b()
                        } ?: return
                    }
                } catch (e: Throwable) {
                    val failedRunner = tag as r60.e_2
                    // A task that throws is reported with -1 and false, then the error is
                    // rethrown. The finally block restores the thread's old name in every case.
                    synchronized(failedRunner) {
                        r60.e_2.a(failedRunner, task, -1L, false)
                    }
                    throw e
                } finally {
                    thread.name = oldName
                }
            }

        }
    }
}
