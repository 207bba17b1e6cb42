/*
 * Acts as a 20-entry LRU cache whose misses are filled from the measurement service passed in. On
 * a miss, create checks the service's entry for the key, calls t or E for that key, and then reads
 * the result from a copy of the service's map taken under its lock.
 */
package app.util

import android.text.TextUtils
import androidx.collection.LruCache
import com.google.android.gms.common.internal.n_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.z_2
import com.google.android.gms.measurement.internal.d_2

class MeasurementCache(@JvmField val measurementService: d_2) : LruCache<String, z_2>(20) {

    /**
     * Returns null for an empty key or for one with no g3_2 entry whose t() is non-zero, and
     * LruCache stores nothing when create returns null, so such keys are asked again on every get.
     */
    public override fun create(key: String): z_2? {
        n_2.e(key)
        val service = measurementService
        service.k()
        n_2.e(key)
        if (!TextUtils.isEmpty(key)) {
            val g3 = service.h[key] as g3_2?
            if (g3 != null && g3.t() != 0) {
                // A non-null entry under the key is passed to t, and otherwise E is called with
                // the key alone.
                if (service.h.containsKey(key) && service.h[key] != null) service.t(key, service.h[key] as g3_2) else service.E(key)
                val cache = service.j
                // The entries are copied while holding cache.c, so the lookup below reads one
                // consistent snapshot, and the LinkedHashMap keeps the source's iteration order.
                val map = synchronized(cache.c) {
                    val size = cache.b.a.entries.size
                    val map1 = LinkedHashMap<Any?, Any?>(size)
                    for (entrySet in cache.b.a.entries) {
                        map1[entrySet.key] = entrySet.value
                    }
                    map1
                }
                return map[key] as z_2?
            }
        }
        return null
    }
}
