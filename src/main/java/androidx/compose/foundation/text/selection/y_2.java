/*
 * One class that implements several callback interfaces and also holds small static helpers for
 * arithmetic, string building and iteration. The int a_5, set by every constructor, matters only
 * to invoke, which notifies a player controls listener for kind 7 and otherwise only casts its
 * argument. The other interface methods ignore a_5: apply reads transport contexts linked to
 * stored events from SQLite, f parses a thread entry from JSON, c and e delegate to other
 * factories, and accept reads a Throwable's message.
 */
package androidx.compose.foundation.text.selection;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.JsonReader;

import adapters.SharedAdapter;
import callbacks.Callback;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import components.ComponentLookup;
import components.InstanceFactory;
import eventstore.EventStore;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import jsonparse.JsonParsing;
import listeners.ListenerList;
import loadevents.LoadDetails;
import loadevents.LoadInfo;
import player.PlayerControls;
import app.media.events.PlayerEventListener;
import reports.ThreadEntry;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

public final class y_2 implements z_2, ListenerList.Event, InstanceFactory, Callback, JsonParsing.ValueParser, EventStore.Transform {
    /**
     * Branch selector for invoke; the LoadInfo constructor fixes it at 10, which takes the default
     * branch.
     */
    public final int a_5;

    public y_2(PlayerEventListener.EventInfo eventInfo, Object obj, int i) {
        this.a_5 = i;

    }

    public y_2(PlayerEventListener.EventInfo eventInfo, LoadInfo loadInfo, LoadDetails loadDetails) {
        this.a_5 = 10;

    }

    public y_2(int i) {
        this.a_5 = i;
    }

    public static boolean a(androidx.compose.ui.Modifier.Element element, Function1 predicate) {
        return ((Boolean) predicate.invoke(element)).booleanValue();
    }

    public static void b(io.ktor.util.j_2 values, Function2 action) {
        // Each key is passed together with its whole list of values, in the order a() yields the
        // entries.
        for (Map.Entry<String, List<String>> entry : values.a()) {
            String key = entry.getKey();
            List<String> value = entry.getValue();
            action.invoke(key, value);
        }
    }

    public static float d(float f, float f2, float f3, float f4) {
        // Computes (f - f2) * f3 + f4; for example, f=5, f2=2, f3=3, f4=1 gives 3 * 3 + 1 = 10.
        return ((f - f2) * f3) + f4;
    }

    public static int g(int i, int i2, int i3) {
        return com.google.android.gms.internal.atv_ads_framework.u_2.d(i) + i2 + i3;
    }

    public static int h(int i, int i2, List list) {
        // Hash-combine step: a list hash of 7, i=3 and i2=31 give (7 + 3) * 31 = 310, and an int
        // overflow wraps without error.
        return (list.hashCode() + i) * i2;
    }

    public static Bitmap.Config i() {
        // HARDWARE bitmaps exist only from API 26 and cannot be drawn on by software.
        return Bitmap.Config.HARDWARE;
    }

    public static String j(Object obj, String str) {
        // str comes first, then obj's string form; a null obj appends the text null.
        return new StringBuilder(str).append(obj).toString();
    }

    public static Path k(Object obj) {
        // Unchecked cast: a non-Path argument throws ClassCastException, and null passes through.
        return (Path) obj;
    }

    public static void l(Class cls, StringBuilder sb, String str) {
        // Appends the binary class name and then the suffix, so a nested class appears as
        // Outer$Inner.
        sb.append(cls.getName());
        sb.append(str);
    }

    public static int m(int i, int i2, int i3) {
        return com.google.android.gms.internal.pal.h0_2.b0(i) * i2 + i3;
    }

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }

    @Override
    public Object apply(Object obj) {
        // Joins transport_contexts with events, so only contexts referenced by at least one event
        // come back, with duplicates removed by distinct; the rows are mapped through
        // SharedAdapter into a List.
        return (List) EventStore.readCursor(((SQLiteDatabase) obj).rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new SharedAdapter());
    }

    @Override
    public w_2 c(s0_2 value) {
        return c0_2.a(value, z_2$a_2$a.a);
    }

    @Override
    public Object e(ComponentLookup container) {
        return FirebaseSessionsRegistrar.c(container);
    }

    @Override
    public Object f(JsonReader jsonReader) throws IOException {
        // Because importance starts at 0, a value of 0 that was read could not be told apart from
        // a missing one; the flag below records its presence instead.
        int importance = 0;
        String name = null;
        List list = null;
        // Bit 0 is set once "importance" has been read.
        byte presentFlags = 0;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            // A null key fails here with NullPointerException before the switch.
            key.getClass();
            // A repeated key overwrites the value read earlier for it.
            switch (key) {
                case "frames":
                    list = JsonParsing.parseArray(jsonReader, new SharedAdapter());
                    if (list == null) {
                        throw new NullPointerException("Null frames");
                    }
                    break;
                case "name":
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "importance":
                    importance = jsonReader.nextInt();
                    presentFlags |= 1;
                    break;
                default:
                    // Unknown keys are skipped, so extra fields in the object do not break
                    // parsing.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // All three fields are required; the suffix lists each missing one in the order name,
        // importance, frames, so an object with only name gives " importance frames".
        if (presentFlags != 1 || name == null || list == null) {
            StringBuilder sb = new StringBuilder();
            if (name == null) {
                sb.append(" name");
            }
            if ((presentFlags & 1) == 0) {
                sb.append(" importance");
            }
            if (list == null) {
                sb.append(" frames");
            }
            throw new IllegalStateException(x_2.k("Missing required properties:", sb));
        }
        return new ThreadEntry(name, importance, list);
    }

    @Override
    public void invoke(Object eventTime) {
        // Only kind 7 acts on its argument; kinds 8, 9 and all others just cast to
        // PlayerEventListener and throw NullPointerException on null through getClass.
        switch (this.a_5) {
            case 7:
                ((PlayerControls.Listener) eventTime).notifyChanged();
                break;
            case 8:
                PlayerEventListener eventListener = (PlayerEventListener) eventTime;
                eventListener.getClass();
                break;
            case 9:
                PlayerEventListener eventListener2 = (PlayerEventListener) eventTime;
                eventListener2.getClass();
                break;
            default:
                PlayerEventListener eventListener3 = (PlayerEventListener) eventTime;
                eventListener3.getClass();
                break;
        }
    }
}
