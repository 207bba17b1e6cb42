package app.listeners

import android.content.res.Configuration
import androidx.core.util.Consumer

/**
 * Adds and removes Consumer callbacks that receive a Configuration.
 */
public interface ConfigurationListener {
    public fun addConfigurationListener(listener: Consumer<Configuration>)
    public fun removeConfigurationListener(listener: Consumer<Configuration>)
}
