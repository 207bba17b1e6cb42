package app.listeners

import android.content.res.Configuration
import r2.a_2

/**
 * Adds and removes a_2 callbacks that receive a Configuration.
 */
public interface ConfigurationListener {
    public fun addConfigurationListener(listener: a_2<Configuration>)
    public fun removeConfigurationListener(listener: a_2<Configuration>)
}
