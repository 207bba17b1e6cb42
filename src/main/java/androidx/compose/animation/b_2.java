/*
 * Gathers unrelated single-method callbacks and static helpers into one class. The int a given at
 * construction picks the behaviour in apply and create, while the other interface methods ignore
 * it. The static helpers do small integer arithmetic and StringBuilder work and keep no state.
 * read turns one JSON object into a NativeLibraryBuildId and fails when any of its three string
 * fields is absent. then handles a finished Task carrying a PendingReport by deleting the report's
 * file, and answers only whether the task itself succeeded.
 */
package androidx.compose.animation;

import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;
import android.util.Log;

import base.LongHashing;

import com.google.ads.interactivemedia.v3.internal.zzabw;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import components.DependencyContainer;
import components.DependencyFactory;
import crashreport.NativeLibraryBuildId;
import deferred.DeferredValue;
import deferred.ValueProvider;
import episodes.EpisodeMapper;
import events.EventFlags;
import firebase.installation.PendingReport;
import kotlin.jvm.functions.Function2;
import holders.ValueHolder;

import io.appmetrica.analytics.impl.Dn;
import io.appmetrica.analytics.impl.Pk;

import json.JsonParsing;
import listeners.ListenerRegistry;
import mapping.TypedMapper;
import app.media.events.PlayerEventListener;
import plugins.DeferredComponent;
import reactive.Mapper;
import reactive.RunnableAction;
import tasks.TaskContinuation;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class b_2 implements com.google.common.base.c_2, ListenerRegistry.IterationFinishedCallback, TaskContinuation,
        DependencyFactory, Mapper, RunnableAction, JsonParsing.ValueReader, Dn, DeferredValue.Handler {
    /**
     * Type code set by either constructor. apply reacts to 6 and 12 and create reacts to 11, and
     * every other value falls to their default branches.
     */
    public final int a;

    public b_2(int type) {
        this.a = type;
    }

    public static int b(int fieldNumber, int size, int extra) {
        return zzabw.zzw(fieldNumber) + size + extra;
    }

    /**
     * Multiplies before dividing, so truncation happens only once: c(5, 3, 2, 1) is 15 / 2 + 1 =
     * 8, while 5 * (3 / 2) + 1 in ints would give 6. A zero denominator throws
     * ArithmeticException.
     */
    public static int c(int value, int numerator, int denominator, int offset) {
        return (numerator * value) / denominator + offset;
    }

    /**
     * Adds offset to the hash of value and then multiplies, so d(1, v, 31) is (hash(v) + 1) * 31.
     * The int product wraps on overflow without error.
     */
    public static int d(int offset, long value, int multiplier) {
        return (LongHashing.hash(value) + offset) * multiplier;
    }

    /**
     * Appends to whatever the builder already holds and returns its full contents: a builder
     * holding "n=" with 4 and "px" yields "n=4px", and the builder keeps that text.
     */
    public static String g(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder i(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void j(int key, androidx.compose.runtime.j_2 composer, int changed, Function2 content) {
        composer.p(key);
        composer.b(changed, content);
    }

    public static void k(String prefix, String label, String suffix, StringBuilder builder, List list) {
        builder.append(prefix);
        builder.append(label);
        builder.append(list);
        builder.append(suffix);
    }

    @Override
    public final boolean a(SQLiteDatabase database) {
        return Pk.a(database);
    }

    @Override
    public final Object apply(Object input) {
        // Type 6 expects an hls p_2, type 12 expects a List and any other code expects a
        // ValueHolder. Input of another type throws ClassCastException.
        switch (this.a) {
            case 6:
                androidx.media3.exoplayer.hls.p_2 source = (androidx.media3.exoplayer.hls.p_2) input;
                source.v();
                return ImmutableList.l(Lists.a(source.I.b, new TypedMapper(18)));
            case 12:
                List list = (List) input;
                androidx.compose.foundation.gestures.snapping.d_2.E(list, "source is null");
                return new io.reactivex.internal.operators.observable.f_2<>(list);
            default:
                // A null holder throws NullPointerException here rather than returning null.
                return ((ValueHolder) input).value;
        }
    }

    @Override
    public final Object create(DependencyContainer container) {
        // Only code 11 reads the container. Every other code returns the ScheduledExecutorService
        // from ExecutorsRegistrar.b.get() without touching it.
        switch (this.a) {
            case 11:
                return FirebaseSessionsRegistrar.f(container);
            default:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // The reader must sit at the start of an object, which is consumed through its closing
        // brace, so the caller can keep reading after it.
        reader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            name.getClass();
            // Keys match case-sensitively. A repeated key overwrites the earlier value, and any
            // other key is skipped whole, nested content included.
            switch (name) {
                case "libraryName":
                    libraryName = reader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                case "arch":
                    arch = reader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                case "buildId":
                    buildId = reader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The message lists every missing field in the fixed order arch, libraryName, buildId,
        // each after a space: an object with only libraryName gives " arch buildId".
        if (arch == null || libraryName == null || buildId == null) {
            StringBuilder missing = new StringBuilder();
            if (arch == null) {
                missing.append(" arch");
            }
            if (libraryName == null) {
                missing.append(" libraryName");
            }
            if (buildId == null) {
                missing.append(" buildId");
            }
            throw new IllegalStateException(androidx.compose.foundation.text.selection.x_2.k("Missing required properties:",
                    missing));
        }
        return new NativeLibraryBuildId(arch, libraryName, buildId);
    }

    @Override
    public final void handle(ValueProvider provider) {
        ((DeferredComponent) provider.get()).activate();
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    @Override
    public final void run() {
        EpisodeMapper.onEvent();
    }

    @Override
    public final Object then(Task task) {
        boolean isSuccessful = task.o();
        // The result reflects only task success. A successful task gives true even when the file
        // cannot be deleted, and a failed one gives false.
        boolean result = true;
        if (isSuccessful) {
            // The task result must be a PendingReport; getClass() makes a null result throw before
            // the file is touched.
            PendingReport report = (PendingReport) task.k();
            report.getClass();
            Log.isLoggable("FirebaseCrashlytics", 3);
            File file = report.getFile();
            if (file.delete()) {
                file.getPath();
                Log.isLoggable("FirebaseCrashlytics", 3);
            } else {
                file.getPath();
            }
        } else {
            task.j();
            result = false;
        }
        return Boolean.valueOf(result);
    }

    public b_2(Object value, int type) {
        this.a = type;
    }

    @Override
    public final void onIterationFinished(Object listener, EventFlags flags) {
        PlayerEventListener playerListener = (PlayerEventListener) listener;
    }
}
