/*
 * Collects events that pass an enabled check and a random sampling draw into a shared in-memory
 * list, then passes them one at a time to sendAction in batches. A batch is cut when the list
 * reaches the maximum size, or when a timer job fires after the flush interval; that timer is
 * started by an event that finds no active timer. One mutex guards the pending list and the timer
 * job, while sending happens outside it. Events whose send fails or is cancelled go back to the
 * front of the list and rearm the timer.
 */
package com.jalvatec.kmp.analytics.self_host.domian

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.random.Random
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Buffers events in memory, applies sampling, and sends them in batches based on size/time triggers.
 */
internal class EventBatchProcessor<T>(
    private val sendAction: suspend (T) -> Unit,
    private val enabledProvider: () -> Boolean,
    private val samplingRateProvider: () -> Double,
    private val maxBatchSizeProvider: () -> Int,
    private val flushIntervalProvider: () -> Int,
) {
    private val mutex = Mutex()
    private val pendingEvents = mutableListOf<T>()
    private var flushJob: Job? = null

    fun enqueue(event: T, scope: CoroutineScope) {
        if (!enabledProvider()) return
        val rate = samplingRateProvider().coerceIn(0.0, 1.0)
        // The draw is in [0, 1), so a rate of 0.0 drops every event, 1.0 keeps every event, and
        // 0.25 keeps roughly one in four.
        if (Random.nextDouble() >= rate) return
        scope.launch { bufferEvent(event, scope) }
    }

    private suspend fun bufferEvent(event: T, scope: CoroutineScope) {
        var batchToSend: List<T>? = null
        mutex.withLock {
            delay(500.milliseconds)
            pendingEvents.add(event)
            // A maximum below 1 counts as 1, so every event is then sent at once; a full batch
            // cancels the pending timer because it takes every buffered event.
            if (pendingEvents.size >= maxBatchSizeProvider().coerceAtLeast(1)) {
                flushJob?.cancel()
                flushJob = null
                if (pendingEvents.isNotEmpty()) {
                    batchToSend = pendingEvents.toList()
                    pendingEvents.clear()
                }
            } else if (flushJob == null || !flushJob!!.isActive) {
                flushJob = scope.launch { scheduleFlushTimerLocked(scope) }
            }
        }

        // Sending happens after the lock is released, so other events can keep buffering while
        // sendAction runs.
        if (!batchToSend.isNullOrEmpty()) {
            sendEvents(batchToSend, scope)
        }
    }

    private suspend fun scheduleFlushTimerLocked(scope: CoroutineScope) {
        // The wait runs outside the lock, so events added meanwhile join this batch; a negative
        // interval means no wait.
        delay(flushIntervalProvider().coerceAtLeast(0).seconds)
        var batchToSend: List<T>? = null
        mutex.withLock {
            flushJob = null
            if (pendingEvents.isNotEmpty()) {
                batchToSend = pendingEvents.toList()
                pendingEvents.clear()
            }
        }
        if (!batchToSend.isNullOrEmpty()) {
            sendEvents(batchToSend, scope)
        }
    }

    private suspend fun sendEvents(events: List<T>, scope: CoroutineScope) {
        var sentCount = 0
        try {
            for (event in events) {
                sendAction(event)
                sentCount++
            }
        } catch (cancelled: CancellationException) {
            // Only the unsent tail is requeued: if the third of five events fails, sentCount is 2
            // and events three to five go back. Cancellation is rethrown so the coroutine still
            // stops.
            requeueEvents(events.drop(sentCount), scope)
            throw cancelled
        } catch (error: Throwable) {
            requeueEvents(events.drop(sentCount), scope)
        }
    }

    private suspend fun requeueEvents(failedEvents: List<T>, scope: CoroutineScope) {
        if (failedEvents.isEmpty()) return
        mutex.withLock {
            // Inserting at index 0 keeps failed events ahead of newer ones, preserving send order.
            pendingEvents.addAll(0, failedEvents)
            if (flushJob == null || !flushJob!!.isActive) {
                flushJob = scope.launch { scheduleFlushTimerLocked(scope) }
            }
        }
    }
}
