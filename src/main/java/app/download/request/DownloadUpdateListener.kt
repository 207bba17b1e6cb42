/*
 * Callback interface with a single no-argument method, onUpdate, that returns nothing.
 */
package app.download.request

interface DownloadUpdateListener {
    fun onUpdate()
}
