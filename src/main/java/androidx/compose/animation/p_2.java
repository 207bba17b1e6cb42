/*
 * Collects unrelated callbacks and static helpers, and the int a set at construction is read only
 * by apply and invoke. apply serialises a MessagePayload to bytes for type 8 and otherwise returns
 * the simple class name of a WrappedItem's delegate. b picks a cache key from a data spec and d
 * supplies new lists. The static methods are casts, a constant, and small builder, bitmap-option
 * and JSON-writer steps.
 */
package androidx.compose.animation;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.MediaCodecInfo;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;

import androidx.compose.runtime.h1_2;

import cache.CacheKeySource;
import encoding.StreamEncoder;
import episodes.EpisodeMapper;

import io.appmetrica.analytics.impl.Al;
import io.appmetrica.analytics.impl.J0;
import io.appmetrica.analytics.impl.Wd;
import io.appmetrica.analytics.impl.ge_2;
import io.ktor.client.plugins.ClientRequestException;
import io.sentry.ILogger;

import listeners.ListenerRegistry;
import messaging.MessagePayload;
import models.ReceivedValue;
import app.media.events.PlayerEventListener;
import reactive.Receiver;
import transport.PayloadTransformer;
import wrappers.WrappedItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class p_2 implements ListenerRegistry.ListenerAction, PayloadTransformer, com.google.gson.internal.e_2, Receiver, ge_2,
        io.sentry.android.core.util.a_2.a_3, com.google.common.base.c_2, CacheKeySource {
    public final int a;

    public p_2(int type) {
        this.a = type;
    }

    @Override
    public final Al a(J0 value) {
        return Wd.b(value);
    }

    @Override 
    public void accept(Object value) {
        ReceivedValue received = (ReceivedValue) value;
        EpisodeMapper.onEvent();
    }

    @Override
    public Object apply(Object input) {
        switch (this.a) {
            case 8:
                MessagePayload payload = (MessagePayload) input;
                // Both getClass() calls act as null checks, so a null payload or encoder throws
                // NullPointerException before a stream is made.
                payload.getClass();
                StreamEncoder encoder = com.google.firebase.messaging.y_2.a;
                encoder.getClass();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.encode(payload, stream);
                } catch (IOException ignored) {
                    // an in-memory stream does not fail
                }
                return stream.toByteArray();
            default:
                // Other codes name the delegate's class, for example "ArrayList" for an ArrayList
                // delegate.
                return ((WrappedItem) input).getDelegate().getClass().getSimpleName();
        }
    }

    @Override
    public final Object c(Context context) {
        return io.sentry.android.core.t_2.b(context);
    }

    @Override
    public final Object d() {
        // A new list on every call, so no two callers share one.
        return new ArrayList();
    }

    @Override
    public final void invoke(Object listener) {
        int type = this.a;
        PlayerEventListener eventListener = (PlayerEventListener) listener;
        switch (type) {
            case 5:
                eventListener.getClass();
                return;
            default:
                eventListener.getClass();
                return;
        }
    }

    public p_2(PlayerEventListener.EventContext eventContext, Object value, int type) {
        this.a = type;
    }

    /**
     * The h key wins when set, whatever a holds. With h null, specs with equal a share one key
     * from a.toString().
     */
    public String b(androidx.media3.datasource.b_2 dataSpec) {
        String key = dataSpec.h;
        return key != null ? key : dataSpec.a.toString();
    }

    public static int e(ClientRequestException exception) {
        return exception.a.f().a;
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint f(Object value) {
        return (MediaCodecInfo.VideoCapabilities.PerformancePoint) value;
    }

    public static ViewStructure g(Object value) {
        return (ViewStructure) value;
    }

    public static WindowInsets h() {
        return WindowInsets.CONSUMED;
    }

    public static AutofillId i(Object value) {
        return (AutofillId) value;
    }

    /**
     * Appends to the builder's existing text and returns all of it: "t=" with 12 and 's' gives
     * "t=12s".
     */
    public static String j(StringBuilder builder, long value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static void k(BitmapFactory.Options options, ColorSpace colorSpace) {
        // Changes the caller's options object, so every later decode that reuses it is affected.
        options.inPreferredColorSpace = colorSpace;
    }

    /**
     * name and key may differ: name is written first, then the value found under key, and a
     * missing key passes null to writer.j.
     */
    public static void l(HashMap map, String key, h1_2 writer, String name, ILogger logger) throws IOException {
        Object value = map.get(key);
        writer.d(name);
        writer.j(logger, value);
    }
}
