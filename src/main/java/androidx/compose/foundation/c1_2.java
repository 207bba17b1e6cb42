/*
 * Gathers small static helpers and one object that serves several listener interfaces. The helpers
 * map a logging level to the matching enabled check, add grid items, cast an audio device, join
 * strings, build failures and append color text. The instance methods pass a transition on to its
 * listener, supply a new LinkedTreeMap, and receive player events chosen by kind.
 */
package androidx.compose.foundation;

import android.media.AudioDeviceInfo;

import androidx.compose.animation.core.h2_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.google.gson.internal.LinkedTreeMap;

import app.media.events.PlayerEventListener;

import java.io.IOException;

import kotlin.KotlinNothingValueException;
import kotlin.Result;

import listeners.ListenerRegistry;
import logging.LevelLogger;

import org.slf4j.event.Level;

import signals.Signal;
import signals.SignalSource;
import transition.SceneTransition;

public final class c1_2 implements ListenerRegistry.Event, com.google.gson.internal.e_2, SceneTransition.Notification,
        SignalSource.Observer {

    public final int a;

    public c1_2(int kind) {
        a = kind;
    }

    /**
     * Maps the numeric value from Level.b: 0 to trace, 10 to debug, 20 to info, 30 to warn and 40
     * to error. Any other value throws IllegalArgumentException naming the level; for example, a
     * level whose value is 20 returns logger.isInfoEnabled().
     */
    public static boolean a(LevelLogger logger, Level level) {
        int levelValue = level.b();
        if (levelValue != 0) {
            if (levelValue != 10) {
                if (levelValue != 20) {
                    if (levelValue != 30) {
                        if (levelValue != 40) {
                            throw new IllegalArgumentException("Level [" + level + "] not recognized.");
                        }
                        return logger.isErrorEnabled();
                    }
                    return logger.isWarnEnabled();
                }
                return logger.isInfoEnabled();
            }
            return logger.isDebugEnabled();
        }
        return logger.isTraceEnabled();
    }

    public static void c(androidx.compose.foundation.lazy.grid.h0_2 scope, int count, h2_2 key,
            ComposableLambdaImpl content, int defaults) {
        // When defaults has the 2 bit set, the key counts as omitted and null is sent even if a
        // key was given; g0_2.a fills the third argument.
        scope.e(count, (defaults & 2) != 0 ? null : key, androidx.compose.foundation.lazy.grid.g0_2.a, content);
    }

    public static AudioDeviceInfo e(Object device) {
        // Unchecked cast: an argument that is not an AudioDeviceInfo throws ClassCastException.
        return (AudioDeviceInfo) device;
    }

    public static String f(String first, String second, String third) {
        // For example, first "a", second "b" and third "c" give "abc"; a null first argument
        // throws NullPointerException in the StringBuilder constructor, while a null second or
        // third argument is appended as "null".
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String g(StringBuilder builder, boolean value, String suffix) {
        // Appends "true" or "false" and then the suffix, and returns the whole builder text, not
        // only the part added here.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static KotlinNothingValueException i(Object result) {
        // b runs on the result before the exception is created, so if b throws, the caller sees
        // that exception instead.
        kotlin.b_2.b(result);
        return new KotlinNothingValueException();
    }

    public static Result.Failure j(IOException error, IOException cause, int start, int end) {
        // The first error's stack trace is printed, but only cause, together with start and end,
        // goes into the failure that a wraps.
        error.printStackTrace();
        return kotlin.b_2.a(androidx.compose.foundation.gestures.snapping.d_2.requestFailure(start, end, cause));
    }

    public static void k(long color, String suffix, StringBuilder builder) {
        // The text that i makes from the color is written before the suffix.
        builder.append((Object) androidx.compose.ui.graphics.e0_2.i(color));
        builder.append(suffix);
    }

    @Override
    public void b(SceneTransition.Listener listener, SceneTransition transition, boolean reverse) {
        listener.onEvent(transition);
    }

    @Override
    public Object d() {
        // Each call returns a new empty map, so callers never share one instance.
        return new LinkedTreeMap<>();
    }

    @Override
    public void h(Signal signal) {
    }

    @Override
    public void invoke(Object instance) {
        int kind = this.a;
        PlayerEventListener playerEventListener = (PlayerEventListener) instance;
        switch (kind) {
            case 7: {
                playerEventListener.getClass();
                return;
            }
            case 8: {
                playerEventListener.getClass();
                return;
            }
            default: {
                playerEventListener.getClass();
                return;
            }
        }
    }

    public c1_2(PlayerEventListener.EventTime eventTime, Object value, int kind) {
        a = kind;
    }

    public c1_2(PlayerEventListener.EventTime eventTime, String name, long first, long second) {
        // This form always sets kind 8, whatever arguments are given.
        a = 8;
    }
}
