/*
 * Packs two untyped objects into one callback that serves four unrelated interfaces, and each
 * interface method casts first and second to the pair it expects. accept turns event flags into a
 * PlayerEventListener.onEvents call, and h hands a receiver a new object built from a Sentry
 * lifecycle integration. apply builds the reactive campaign fetch for a page request, and run logs
 * an in-app message action click and fans it out to listeners. Only the method matching the
 * constructor arguments may be called; any other throws ClassCastException.
 */
package app.media.events;

import androidx.compose.foundation.text.y2_2;
import androidx.compose.ui.graphics.colorspace.m_2;

import app.device.DeviceHelper;
import app.session.ActionClickTask;
import app.session.CampaignStream;
import app.session.ClickListenerRegistry;
import app.session.FetchCampaigns;
import app.session.FetchResultHandler;
import app.session.MessageLogger;
import app.session.NotifyClickTask;
import app.session.ResponseObserver;
import app.session.ResponseStore;

import callbacks.Action;
import callbacks.Function;

import com.google.protobuf.GeneratedMessageLite;

import functions.FunctionUtils;

import io.reactivex.internal.operators.maybe.MaybeOnErrorNext;
import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.j0_2;
import io.sentry.r2_2;
import io.sentry.u0_2;

import j$.util.Objects;

import java.util.Collection;
import java.util.concurrent.Executor;

import listeners.ListenerSet;
import logging.Logger;
import messaging.InAppMessage;
import messaging.MessageAction;
import playback.FlagSet;
import playback.PlayerTrack;
import proto.CampaignsResponse;
import proto.ProtoPageRequest;
import reactive.Maybe;
import unnamed.ActionDispatcher;

public final class CompositeCallback implements ListenerSet.IterationFinishedEvent, Action, Function, r2_2 {
    public final Object first;
    public final Object second;

    /**
     * No checks or copies: both references are kept as given and cast only when a method runs.
     */
    public CompositeCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object obj, FlagSet flags) {
        // EventFlags keeps only the collector times whose keys are set in flags and throws if one
        // of them is missing.
        EventCollector collector = (EventCollector) first;
        PlayerTrack playerTrack = (PlayerTrack) second;
        ((PlayerEventListener) obj).onEvents(playerTrack, new PlayerEventListener.EventFlags(flags, collector.eventTimes));

    }

    @Override
    public void h(j0_2 receiver) {
        ActivityLifecycleIntegration activityLifecycleIntegration = (ActivityLifecycleIntegration) this.first;
        u0_2 transaction = (u0_2) this.second;
        receiver.I(new io.sentry.android.core.d_2(activityLifecycleIntegration, receiver, transaction));
    }

    @Override
    public Object apply(Object param) {
        CampaignStream campaignStream = (CampaignStream) this.first;
        Maybe cachedResponse = (Maybe) this.second;
        ProtoPageRequest protoPageRequest = (ProtoPageRequest) param;
        if (!campaignStream.collectionSettings.isEnabled()) {
            // With the setting off, nothing is fetched and a default response is emitted.
            Logger.logFetchSkipped();
            GeneratedMessageLite.Builder defaultBuilder = CampaignsResponse.newBuilder();
            defaultBuilder.k();
            CampaignsResponse.setTimestamp((CampaignsResponse) defaultBuilder.b, 1L);
            return Maybe.just((CampaignsResponse) defaultBuilder.i());
        }
        DeviceHelper cacheFilter = new DeviceHelper(10);
        // getClass throws NullPointerException for a null cachedResponse, before any operator
        // wraps it.
        cachedResponse.getClass();
        // The cached Maybe is wrapped with a DeviceHelper built with 10, and FetchCampaigns for
        // this request is chained after it.
        io.reactivex.internal.operators.maybe.c_2 filtered = new io.reactivex.internal.operators.maybe.c_2<>(cachedResponse, cacheFilter);
        FetchCampaigns fetchCampaigns = new FetchCampaigns(campaignStream, protoPageRequest);
        Maybe fetched = new io.reactivex.internal.operators.maybe.j_2<>(filtered, fetchCampaigns);
        GeneratedMessageLite.Builder fallbackBuilder = CampaignsResponse.newBuilder();
        fallbackBuilder.k();
        CampaignsResponse.setTimestamp((CampaignsResponse) fallbackBuilder.b, 1L);
        // If that chain finishes without a value, a second default response with timestamp 1,
        // built the same way as in the disabled case, is emitted instead.
        Maybe withFallback = fetched.switchIfEmpty(Maybe.just((CampaignsResponse) fallbackBuilder.i()));
        androidx.compose.material.a_2 responseCheck = new androidx.compose.material.a_2(13);
        FunctionUtils.NoOpConsumer noOp = FunctionUtils.EMPTY_CONSUMER;
        // Each k_2 wraps the one before, so the stages are layered as responseCheck,
        // resultHandler, storeResponse, observeResponse, each with noOp in the third slot; the
        // last stage swaps the slots, putting the ActionDispatcher third.
        io.reactivex.internal.operators.maybe.k_2 checked = new io.reactivex.internal.operators.maybe.k_2<>(withFallback, responseCheck, noOp);
        FetchResultHandler resultHandler = new FetchResultHandler(campaignStream);
        io.reactivex.internal.operators.maybe.k_2 handled = new io.reactivex.internal.operators.maybe.k_2<>(checked, resultHandler, noOp);
        ResponseStore responseStore = campaignStream.responseStore;
        // Fails while apply builds the chain, not later at subscription, if the stream has no
        // response store; the same holds for the observer below.
        Objects.requireNonNull(responseStore);
        m_2 storeResponse = new m_2(responseStore, 3);
        io.reactivex.internal.operators.maybe.k_2 stored = new io.reactivex.internal.operators.maybe.k_2<>(handled, storeResponse, noOp);
        ResponseObserver responseObserver = campaignStream.responseObserver;
        Objects.requireNonNull(responseObserver);
        androidx.compose.ui.graphics.colorspace.n_2 observeResponse = new androidx.compose.ui.graphics.colorspace.n_2(responseObserver, 4);
        io.reactivex.internal.operators.maybe.k_2 observed = new io.reactivex.internal.operators.maybe.k_2<>(stored, observeResponse, noOp);
        ActionDispatcher errorHandler = new ActionDispatcher(17);
        io.reactivex.internal.operators.maybe.k_2 withErrorHandler = new io.reactivex.internal.operators.maybe.k_2<>(observed, noOp, errorHandler);
        io.reactivex.internal.operators.maybe.b_2 empty = io.reactivex.internal.operators.maybe.b_2.a;
        androidx.compose.foundation.gestures.snapping.d_2.E(empty, "next is null");
        FunctionUtils.ConstantFunction onError = new FunctionUtils.ConstantFunction<>(empty);
        // Any error reaching the end is replaced by the Maybe held in empty, which the
        // ConstantFunction returns for every error.
        return new MaybeOnErrorNext<>(withErrorHandler, onError);
    }

    @Override
    public void run() {
        ActionClickTask clickTask = (ActionClickTask) this.first;
        MessageAction action = (MessageAction) this.second;
        MessageLogger logger = clickTask.logger;
        InAppMessage message = clickTask.message;
        logger.getClass();
        // Test messages skip the id lookup and the fiam_action event, but their click listeners
        // are still notified below.
        if (!message.metadata.isTest) {
            logger.idProvider.getId().f(logger.callbackExecutor, new y2_2(logger, message));
            logger.logEvent(message, "fiam_action", true);
        }
        ClickListenerRegistry registry = logger.clickListeners;
        // Each registered entry gets its own NotifyClickTask on the registry's executor, so
        // listener code runs wherever that executor runs tasks rather than inside this loop.
        for (ClickListenerRegistry.Entry entry : (Collection<ClickListenerRegistry.Entry>) registry.listeners.values()) {
            Executor executor = registry.executor;
            entry.getClass();
            executor.execute(new NotifyClickTask(entry, message, action, 0));
        }
    }

}
