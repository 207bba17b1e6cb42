/*
 * Adapts one target object to several callback interfaces, and kind picks the behaviour where a
 * method has more than one. Each method casts target to the type it needs, so a callback built
 * with the wrong target or kind throws ClassCastException when it is called. For kind 3, apply
 * builds the campaign pipeline for an event: cached or stored campaigns, impressions, and the
 * installation id and token are combined, then campaigns are fetched, selected and turned into a
 * flow. Other kinds of apply handle a recorded-event write. onResult either forwards to a
 * collection fragment or tears down the VOD player.
 */
package app.dispatch2

import android.os.Bundle
import androidx.collection.d0_2
import androidx.compose.animation.p_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.media3.exoplayer.a0_2
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.player.ui.utils.PlayerUtils
import com.google.android.gms.tasks.Task
import fetch.CampaignFetcher
import functions.FunctionUtils
import fusion.FuseToFlow
import io.reactivex.internal.operators.maybe.MaybeCreate
import io.reactivex.internal.operators.maybe.MaybeFlatten
import io.reactivex.internal.operators.maybe.MaybeObserveOn
import io.reactivex.internal.operators.maybe.MaybeOnErrorNext
import io.reactivex.internal.operators.maybe.MaybeToFlowable
import io.reactivex.internal.operators.maybe.MaybeZipArray
import io.reactivex.internal.operators.maybe.e_2
import io.reactivex.internal.operators.maybe.k_2
import io.sentry.SentryOptions
import java.util.concurrent.ScheduledFuture
import listeners.CacheCallbacks
import loaders.CacheCallable
import logging.Logger
import media.CountdownListener
import media.StreamMetadata
import messaging.AfterWriteAction
import messaging.CampaignSelector
import messaging.CampaignFilter
import messaging.EventRecorder
import messaging.EventTriggerFunction
import messaging.ImpressionStore
import messaging.MessageStreamManager
import messaging.RecordedEvent
import messaging.TaskToMaybe
import messaging.WriteEventAction
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.newplayer.presentation.vod.VodPlayerFragment
import proto.CampaignsResponse
import proto.ImpressionList
import reactive.MaybeStream
import results.ResultListener
import rxfunc.ValueConsumer
import rxfunc.ValueMapper
import tasks.CompletionListener
import unnamed.ActionDispatcher
import util.MathUtil

class DispatchCallback(
    val target: Any,
    val kind: Int,
) : CountdownListener.TimestampConverter,
    CompletionListener,
    ValueConsumer,
    ValueMapper,
    io.sentry.util.d_2.a_2,
    ResultListener {

    override fun toTargetTime(time: Long): Long {
        val metadata = target as StreamMetadata
        // Scales time by sampleRate / 1,000,000, then clamps it to [0, totalSamples − 1]. For
        // example, 500000 at 44100 gives 22050. Multiplying before dividing keeps the fraction.
        return MathUtil.constrainValue(time * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    /**
     * Wraps the received list as a single-value stream and stores it as the store's cached
     * impressions.
     */
    override fun accept(input: Any): Unit {
        (target as ImpressionStore).cachedImpressions = MaybeStream.just(input as ImpressionList)
    }

    override fun apply(input: Any): Any? {
        return when (kind) {
            3 -> {
                val manager = target as MessageStreamManager
                val event = input as String
                val cache = manager.campaignCache
                val cachedCampaigns = e_2(CacheCallable(cache, 1))
                val storedCampaigns = cache.storage.read(CampaignsResponse.parser())
                val noOp = FunctionUtils.NO_OP
                // If the cache source yields nothing, this falls back to a source built from the
                // campaigns read from storage.
                val campaignsFromCache = cachedCampaigns.switchIfEmpty(
                    k_2(storedCampaigns, androidx.media3.exoplayer.x_2(cache), noOp)
                )
                val filteredCampaigns = io.reactivex.internal.operators.maybe.c_2(
                    campaignsFromCache,
                    com.google.gson.internal.a_2(cache, 2)
                )
                val cachedWithHooks = k_2(filteredCampaigns, noOp, CacheCallbacks(cache, 4))
                val cachedWithMoreHooks = k_2(cachedWithHooks, p_2(11), noOp)
                val cachedWithAllHooks = k_2(cachedWithMoreHooks, noOp, d0_2(17))
                val empty = io.reactivex.internal.operators.maybe.b_2.a
                d_2.E(empty, "next is null")
                // An error anywhere in the cached chain is replaced by the source held in empty,
                // so a cache failure does not fail the pipeline.
                val cachedOrEmpty = MaybeOnErrorNext(cachedWithAllHooks, FunctionUtils.ConstantFunction(empty))
                val afterFetch = a0_2(manager, 4)
                val filter = CampaignFilter(manager)
                val trigger = EventTriggerFunction(manager, event)
                val selector = CampaignSelector(manager, event, filter, trigger, r_2(15))
                val recordedImpressions = k_2(manager.impressionStorage.loadImpressions(), noOp, ActionDispatcher(18))
                val defaultImpressions = ImpressionList.getDefaultInstance()
                d_2.E(defaultImpressions, "item is null")
                // Impressions fall back to ImpressionList's default instance when none load and
                // when loading fails.
                val impressionsOrDefault = recordedImpressions.switchIfEmpty(MaybeStream.just(defaultImpressions))
                val fallbackImpressions = MaybeStream.just(ImpressionList.getDefaultInstance())
                val impressions = MaybeOnErrorNext(impressionsOrDefault, FunctionUtils.ConstantFunction(fallbackImpressions))
                val installations = manager.installations
                val executor = manager.backgroundExecutor
                // The installation id and token tasks become Maybes tied to the background
                // executor. MaybeZipArray joins them with ArrayZipper, and the pair is observed on
                // the primary scheduler.
                val installationId = MaybeCreate(TaskToMaybe(installations.id, executor))
                val installationToken = MaybeCreate(TaskToMaybe(installations.token, executor))
                androidx.activity.b_2(13)
                val zipper = FunctionUtils.ArrayZipper()
                val zipped = MaybeZipArray(arrayOf(installationId, installationToken), zipper)
                val scheduler = manager.schedulers.primary
                d_2.E(scheduler, "scheduler is null")
                val idAndToken = MaybeObserveOn(zipped, scheduler)
                val fetcher = CampaignFetcher(manager, idAndToken)
                val flags = manager.deviceFlags
                // Skip the cached campaigns when a fresh fetch is required
                if (if (flags.firstLaunch) event == "ON_FOREGROUND" else flags.forceFetch) {
                    Logger.logIgnoringCache()
                    // The impressions feed the fetcher, and the fetched campaigns then go to the
                    // selector.
                    val fetched = MaybeFlatten(impressions, fetcher)
                    val selected = MaybeFlatten(fetched, selector)
                    // Fusable sources convert directly to a flow; all others are wrapped in
                    // MaybeToFlowable.
                    if ((selected as Any) is FuseToFlow) (selected as Any as FuseToFlow).toFlow()
                    else MaybeToFlowable(selected)
                } else {
                    Logger.logUsingCache()
                    val fetched = MaybeFlatten(impressions, fetcher)
                    // Cached campaigns take priority; the fetch is subscribed to only when the
                    // cached source completes empty.
                    val campaigns = cachedOrEmpty.switchIfEmpty(k_2(fetched, afterFetch, noOp))
                    val selected = MaybeFlatten(campaigns, selector)
                    if ((selected as Any) is FuseToFlow) (selected as Any as FuseToFlow).toFlow()
                    else MaybeToFlowable(selected)
                }
            }
            else -> {
                // Kinds other than 3 treat target as an EventRecorder and input as a
                // RecordedEvent, and pair a WriteEventAction on the recorder's writer with an
                // AfterWriteAction for the same event.
                val recorder = target as EventRecorder
                val recorded = input as RecordedEvent
                val writer = recorder.writer
                io.reactivex.internal.operators.completable.c_2(WriteEventAction(writer, recorded))
                    .d(AfterWriteAction(recorder, recorded))
            }
        }
    }

    override fun f(): Any? {
        // target must be a SentryOptions, or the cast throws.
        return SentryOptions.c(target as SentryOptions)
    }

    override fun onResult(bundle: Bundle, key: String) {
        return when (kind) {
            // Kind 6 hands the bundle and key to the collection fragment; any other kind tears
            // down the VOD player.
            6 -> ValbeNixFragment.handleResult(target as ValbeNixFragment, key, bundle)
            else -> {
                val fragment = target as VodPlayerFragment
                (fragment.binding!!.playerView as TwPlayerView).stopPlayback()
                PlayerUtils.reset(fragment.l0())
                val playerView = fragment.binding!!.playerView as TwPlayerView
                playerView.clearPlayer()
                playerView.binding.controls.listener = null
            }
        }
    }

    override fun onComplete(task: Task<*>) {
        (target as ScheduledFuture<*>).cancel(false)
    }
}
