/*
 * A mutable pair of a time value and a float.
 */
package timeseries

data class DataPointAtTime(var time: Long = 0L, var dataPoint: Float = 0f)
