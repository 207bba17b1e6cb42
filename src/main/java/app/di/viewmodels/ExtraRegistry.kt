/*
 * Builds one shared ModuleRegistry when the object is first used, with five existing modules and
 * defaults attached as its children.
 */
package app.di.viewmodels

import app.config5.Defaults
import di.AppModule
import di.module.PlayerBusinessModule
import di.download.DownloadModule
import registry.ModuleRegistry

object ExtraRegistry {

        val registry = ModuleRegistry(false).apply {
            // Two different AppModule objects are added here; one is written fully qualified
            // because the imported name already refers to the other.
            addChildren(
                DownloadModule.module,
                app.module.AppModule.module,
                PlayerBusinessModule.module,
                AppModule.module,
                Defaults.defaults
            )
        }
}
