/*
 * Keeps a growable list of distinct longs in a LongArray. Only the first size slots are live. add
 * skips values already present. remove shifts later items left, so the order is kept.
 */
package timeseries

class LongArrayList {
    var values = LongArray(0)
    var size = 0

    fun add(value: Long) {
        // Each add first scans every live value.
        if (contains(value)) {
            return
        }
        if (size >= values.size) {
            // Capacity doubles, or becomes size + 1 from empty: 0 to 1, 1 to 2, 2 to 4.
            val newValues = values.copyOf(maxOf(size + 1, values.size * 2))
            values = newValues
        }
        values[size] = value
        if (size >= size) {
            size = size + 1
        }
    }

    fun contains(value: Long): Boolean {
        for (i in 0 until size) {
            if (values[i] == value) {
                return true
            }
        }
        return false
    }

    fun remove(value: Long) {
        for (i in 0 until size) {
            if (value == values[i]) {
                val lastIndex = size - 1
                var index = i
                while (index < lastIndex) {
                    values[index] = values[index + 1]
                    index++
                }
                // The old last slot keeps its value but lies outside size.
                size--
                return
            }
        }
    }
}
