package app.result

import androidx.activity.result.ActivityResultRegistry

/**
 * Interface for classes which expose an [ActivityResultRegistry].
 */
interface RegistryHolder {
    /**
     * Get the held [ActivityResultRegistry].
     */
    val registry: ActivityResultRegistry
}
