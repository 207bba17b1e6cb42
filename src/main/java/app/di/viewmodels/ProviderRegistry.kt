/*
 * Builds one shared ModuleRegistry when ProviderRegistry is first used, attaching twelve existing
 * modules, defaults, theme and animation specs, and config holders as its children so callers can
 * reach them through a single registry.
 */
package app.di.viewmodels

import animation.specs.AnimationSpecs
import app.config.SharedConfig
import app.config4.PlayerConfigHolder
import app.di3.AppModules
import app.download.DownloadModule
import app.di10.DownloadDiModule
import app.di9.AppModuleHolder
import app.di7.ServiceModule
import app.theme.ThemeDefaults
import config.initializer.ConfigInitializerModule
import di3.DefaultRegistry
import module.config.ConfigModule
import registry.ModuleRegistry

object ProviderRegistry {

    /**
     * All children are attached in one addChildren call inside apply, so the registry is complete
     * before any caller can read the property.
     */
    val registry = ModuleRegistry(false).apply {
        addChildren(
            AppModules.module,
            DefaultRegistry.defaultRegistry,
            ConfigModule.configModule,
            ThemeDefaults.defaultStyle,
            AnimationSpecs.defaultSpec,
            SharedConfig.defaults,
            DownloadModule.module,
            DownloadDiModule.module,
            ConfigInitializerModule.module,
            ServiceModule.module,
            AppModuleHolder.instance,
            PlayerConfigHolder.config
        )
    }

}
