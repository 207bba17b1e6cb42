/*
 * Wraps one object in target and, by the role picked through kind, treats it as a Parcel to
 * decode, an object to send in a binder transaction, a content query source, a layout root or a
 * store to print. Most methods cast target to the one type they need, so calling a method that
 * does not match how the instance was built throws ClassCastException. The String constructor
 * rewinds its decoded Parcel to the start. getItemCount and getSystemBars then consume values from
 * that shared read position, so they must be called in the order the values were written.
 */
package app.data

import android.os.Parcel
import android.os.RemoteException
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import androidx.compose.ui.graphics.j1_2
import androidx.viewbinding.ViewBinding
import co.cytadex.player.playback.ExoManager
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.q_2
import com.google.android.gms.internal.measurement.t4_2
import com.google.android.gms.tasks.TaskCompletionSource
import gesture.DoubleTapGestureListener
import handles.Handle
import ipc.BaseProxy
import logging.LoggingClient
import logging.LoggingService
import store.KeyedStore
import units.TextSizes
import java.util.HashMap

/** Multi-purpose holder; [kind] selects which role [target] plays. */
class ParcelBackedHelper : ViewBinding, Handle, RemoteCall<LoggingClient, TaskCompletionSource<Void>> {
    /**
     * Fixed at construction: the list constructor sets 3 and the String constructor sets 7, while
     * toString treats only 5 specially.
     */
    val kind: Int
    /**
     * Held as Any?, so the right type is checked only by the cast inside each method. The Int-only
     * constructor leaves it null except for kind 6.
     */
    var target: Any? = null

    constructor(
        target: Any?,
        kind: Int,
    ) : super() {
        this.kind = kind
        this.target = target
    }

    constructor(
        kind: Int,
    ) : super() {
        this.kind = kind
        when (kind) {
            6 -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
        }
    }

    constructor(list: List<*>?) {
        kind = 3
        // A null list becomes an empty one. Copying into a new ArrayList means later changes to
        // the caller's list are not seen here.
        val immutableList: List<*> = list ?: emptyList<Any?>()
        target = ArrayList(immutableList)
    }

    constructor(value: String) {
        kind = 7
        val parcel = Parcel.obtain()
        target = parcel
        // Malformed Base64 text throws IllegalArgumentException, and target is then left holding
        // an empty Parcel.
        val bytes = Base64.decode(value, Base64.DEFAULT)
        parcel.unmarshall(bytes, 0, bytes.size)
        // Unmarshalling leaves the position at the end, so it is reset to 0 for the read methods
        // below.
        parcel.setDataPosition(0)
    }

    override fun accept(
        client: LoggingClient,
        completionSource: TaskCompletionSource<Void>,
    ) {
        // Throws ClassCastException if the client's service is not a LoggingService.
        val service: BaseProxy = client.service as LoggingService
        val data = target as q_2?

        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)

        // The leading int tells the receiver whether a payload follows: 0 for none, or 1 before
        // the written object.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        }
        try {
            // One-way transaction, so no reply parcel is read.
            service.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        // Reached only when transact returns. If it throws, the parcel is still recycled, but the
        // task is left incomplete and the exception propagates.
        completionSource.setResult(null)
    }

    fun getItemCount(): Long {
        val parcel =
            target as Parcel
        // For example, a read of 84 has low bits 20, so the upper bits (64) are kept and the id
        // becomes 21, giving 85. A read of 69 has low bits 5 and is returned unchanged.
        val long = parcel.readLong()
        // The low six bits hold an id; ids from 16 up are stored one lower.
        val i = long and 63L
        if (i < 16) {
            return long
        }
        return (long and 63L.inv()) or (i + 1)
    }

    fun getSystemBars(): Long {
        val parcel =
            target as Parcel
        // The tag byte decides whether a float follows. Only tags 1 and 2 lead to readFloat; any
        // other tag leaves the next read starting right after the byte.
        val readByte = parcel.readByte()
        val j: Long
        when (readByte.toInt()) {
            1 -> {
                j = 0x100000000L
            }
            2 -> {
                j = 0x200000000L
            }
            else -> {
                j = 0x0L
            }
        }
        if (j == 0x0L) {
            return TextSizes.UNSPECIFIED
        }
        return j1_2.z(parcel.readFloat(), j)
    }

    /**
     * Resolves the seek direction for a double tap at [tapX].
     *
     * @return true to seek forward, false to seek backward, or null if the tap is ignored.
     */
    fun onContent(
        exoManager: ExoManager,
        doubleTapGestureListener: DoubleTapGestureListener,
        viewWidth: Int,
        tapX: Float,
    ): Boolean? {
        // Seeking is offered only for non-live content whose player state is none of 7, 0 or 1.
        // Any of those cases falls through to cancelling the gesture.
        if (!exoManager.isLiveStream() &&
            exoManager.getPlayerState() != 7 &&
            exoManager.getPlayerState() != 0 &&
            exoManager.getPlayerState() != 1
        ) {
            // With viewWidth 1000, taps left of x 350 seek backward once the position passes 500.
            // Taps right of x 650 seek forward while the position is short of the duration. Taps
            // in between return null without cancelling the gesture.
            if (exoManager.getCurrentPosition() > 500L && tapX < viewWidth * 0.35) {
                return false
            }
            if (exoManager.getCurrentPosition() < exoManager.getDuration() && tapX > viewWidth * 0.65) {
                return true
            }
            return null
        }

        // Seeking is not possible in this state: cancel the pending double tap.
        doubleTapGestureListener.handler.removeCallbacks(doubleTapGestureListener.resetRunnable)
        doubleTapGestureListener.isDoubleTapping = false
        return null
    }

    fun queryProcessedOutputBuffers(): Map<*, *>? {
        val loader =
            target as t4_2
        // If no client can be acquired, an empty map is returned and there is nothing to release.
        val client =
            loader.a.acquireUnstableContentProviderClient(loader.b)
                ?: return emptyMap<String, String>()

        // Every path out of this try, the early returns included, releases the client in the
        // finally block. Only RemoteException becomes an empty map; other failures propagate.
        try {
            val query =
                client.query(
                    loader.b,
                    t4_2.i, null, null, null,
                ) ?: return emptyMap<String, String>()
            val values: Map<*, *> = try {
                val count = query.count
                if (count == 0) {
                    emptyMap<String, String>()
                } else {
                    // Up to 256 rows use the compact ArrayMap. Larger results use a HashMap sized
                    // to the count with load factor 1.0, so filling it never resizes.
                    val entries: MutableMap<String?, String?> =
                        if (count <= 256) {
                            ArrayMap(count)
                        } else {
                            HashMap(count, 1.0f)
                        }
                    while (query.moveToNext()) {
                        // Column 0 is the key and column 1 the value. A repeated key keeps the
                        // value from the later row.
                        entries[query.getString(0)] = query.getString(1)
                    }
                    // A cursor that was not read to the end yields nothing.
                    if (query.isAfterLast) entries else emptyMap<String, String>()
                }
            } catch (e: Throwable) {
                // On a failure while reading, the cursor is still closed. A second failure from
                // close is attached to the first rather than replacing it.
                try {
                    query.close()
                } catch (closeError: Throwable) {
                    e.addSuppressed(closeError)
                }
                throw e
            }
            query.close()
            return values
        } catch (e: RemoteException) {
            return emptyMap<String, String>()
        } finally {
            client.release()
        }
    }

    /**
     * Throws ClassCastException unless target was given a LinearLayout.
     */
    override fun getRoot(): View = target as LinearLayout

    override fun toString(): String =
        when (kind) {
            // Kind 5 prints the store followed by the key set of its items. Every other kind uses
            // the default Object text.
            5 -> {
                val store =
                    target as KeyedStore
                "$store: ${store.items.keys}"
            }

            else -> {
                super.toString()
            }
        }
}
