/*
 * Bundles many small callbacks behind one object, choosing behaviour in apply by the integer mode
 * fixed at construction. The two event-time constructors ignore their arguments and set mode 9 or
 * 8, and the Int constructor takes any mode. invoke and accept cast their argument to
 * PlayerEventListener or Throwable and throw ClassCastException on other types. The companion
 * holds stateless helpers that forward a connection, request a VOD page, sum sizes and append
 * values to a StringBuilder.
 */
package unnamed

import android.content.res.Configuration
import androidx.compose.ui.graphics.colorspace.i_2
import app.media.events.PlayerEventFlags
import app.media.events.PlayerEventListener
import com.google.common.base.c_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.gson.internal.e_2
import com.google.protobuf.CodedOutputStream
import com.jalvatec.kmp.editorial.data.model.enums.PageType
import com.jalvatec.kmp.editorial.domain.usecase.PageContentUseCase
import components.AdsController
import components.DependencyContainer
import db.sqlite.DatabaseHandler
import db.sqlite.SqliteConnection
import functional.CallbackHandler
import functional.ValueHandler
import mediautil.FlagCollection
import mediautil.ListenerRegistry
import proto.ProtoPageRequest
import timing.TimedEntry
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.ScheduledExecutorService

class ActionDispatcher : i_2, c_2, ListenerRegistry.Dispatch, e_2, CallbackHandler, ValueHandler, AdsController {

    companion object {

        @JvmStatic
        fun forwardConnection(receiver: DatabaseHandler, connection: SqliteConnection) {
            // Only connections of type androidx.room.driver.a_2 are forwarded; any other
            // connection is ignored.
            if (connection is androidx.room.driver.a_2) {
                receiver.handle(connection.a)
            }
        }

        @JvmStatic
        fun fetchVodPage(useCase: PageContentUseCase, slug: String) =
            useCase.loadPageContent(slug, PageType.VOD, null)

        @JvmStatic
        fun computeSize(tag: Int, compute: Int, size: Int, other: Int): Int {
            // The result of CodedOutputStream.c0 for the tag is added to the three other sizes
            // without overflow checks.
            return CodedOutputStream.c0(tag) + compute + size + other
        }

        @JvmStatic
        fun appendFloatAndChar(builder: StringBuilder, string: Float, en: Char): String {
            builder.append(string)
            builder.append(en)
            // Returns the whole builder contents, including anything appended before this call,
            // not just the two new values.
            return builder.toString()
        }

        @JvmStatic
        fun appendIntAndString(builder: StringBuilder, parseInt: Int?, ativado: String): String {
            // A null Int is appended as the text "null".
            builder.append(parseInt)
            builder.append(ativado)
            return builder.toString()
        }

        @JvmStatic
        fun concatStrings( firstString: String, fractionSymbol: String, secondString: String, acronymMem: String, speedUnit: String): StringBuilder {
            return StringBuilder(firstString).append(fractionSymbol).append(secondString).append(acronymMem).append(speedUnit)
        }

        @JvmStatic
        fun setColorMode( inspectorValue: Configuration, colorMode: Int) {
            inspectorValue.colorMode = colorMode
        }

        @JvmStatic
        fun appendIntAndThreeStrings( position: Int?, index: String, extension: String, am: String, always: StringBuilder) {
            always.append(position)
            always.append(index)
            always.append(extension)
            always.append(am)
        }

        @JvmStatic
        fun appendListAndStrings(unit: String, milliseconds: String, sleep: String, character: StringBuilder, start: List<*>) {
            // The list's string form comes first, followed by unit, milliseconds and sleep,
            // whatever order the parameters are declared in.
            character.append(start)
            character.append(unit)
            character.append(milliseconds)
            character.append(sleep)
        }
    }

    val mode : Int

    constructor(eventTime: PlayerEventListener.EventTime, windowIndex: Int) {
        this.mode = 9
    }

    constructor(eventTime: PlayerEventListener.EventTime, windowIndex: Int, mediaPeriodIndex: Int) {
        this.mode = 8
    }

    constructor(i: Int) {
        this.mode = i.also { }
    }


    override fun invoke(u: Any?) {
        when (this.mode) {
            8 -> {
                val listener = (u as PlayerEventListener)
                listener.javaClass
            }

            else -> {
                val listener = (u as PlayerEventListener)
                listener.javaClass
            }
        }
    }

    override fun apply(u: Any?): Any? {
        // Modes 6, 16 and 20 each have their own conversion; every other mode, including 8 and 9,
        // reads timeUs and maps the sentinel -9223372036854775807 to 0L.
        return when (this.mode) {
            6 -> {
                val flags = (u as FlagCollection)
                return PlayerEventFlags(flags)
            }
            16 -> {
                return (u as ProtoPageRequest).unwrap()
            }
            20 -> {
                return (u as TimedEntry).timeUs
            }
            else -> {
                val timeUs = (u as TimedEntry).timeUs
                return if (timeUs == -9223372036854775807L) 0L else timeUs
            }
        }
    }

    override fun create(container: DependencyContainer): Any {
        // Returns whatever ExecutorsRegistrar.c holds, cast to ScheduledExecutorService; the
        // container argument is not used.
        return ExecutorsRegistrar.c.get() as ScheduledExecutorService
    }

    override fun d(): Any {
        // Each call creates a new, empty sorted map, so callers never share one instance.
        return ConcurrentSkipListMap<Any, Any>()
    }

    override fun i(p: Double): Double {
        return p
    }

    override fun accept(t: Any?) {
        val throwable = (t as Throwable)
        when (this.mode) {
            17 -> {
                throwable.message
            }
            else -> {
                throwable.message
            }
        }
    }
}
