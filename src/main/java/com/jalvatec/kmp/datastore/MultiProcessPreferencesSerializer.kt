/*
 * Reads and writes DataStore Preferences in the standard preferences encoding, adapting plain Java
 * streams to Okio buffered sources and sinks.
 */
package com.jalvatec.kmp.datastore

import androidx.datastore.core.Serializer
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.mutablePreferencesOf
import okio.buffer
import okio.sink
import okio.source
import java.io.InputStream
import java.io.OutputStream

object MultiProcessPreferencesSerializer : Serializer<Preferences> {

    /**
     * The getter builds a new empty MutablePreferences on every access, so no instance is shared.
     */
    override val defaultValue: MutablePreferences
        get() = mutablePreferencesOf()

    /**
     * Closing the buffered source also closes input.
     */
    override suspend fun readFrom(input: InputStream): Preferences =
        input.source().buffer().use { source ->
            PreferencesSerializer.readFrom(source)
        }

    override suspend fun writeTo(t: Preferences, output: OutputStream) {
        output.sink().buffer().use { sink ->
            PreferencesSerializer.writeTo(t, sink)
            // Pushes buffered bytes to output before use closes the sink and the wrapped stream.
            sink.flush()
        }
    }
}
