/*
 * Declares the Koin module of app-wide objects: a network client built from the installed
 * package's version name, a context holder, a helper and a download manager, each held as one
 * shared instance. It also registers factories that build floating fragments by qualifier name.
 * Each factory takes one parameter and stores it in a new arguments Bundle under a fixed key, so
 * callers must pass that parameter when resolving the fragment.
 */
package net.jalvatec.di

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import appcontext.ContextHolder
import co.cytadex.downloadmanager.controller.DownloadManager
import co.cytadex.navigation.model.television.ChannelArchiveNavigationModel
import co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment
import co.cytadex.television.presentation.fragments.live.FloatLiveFragment
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.network.client.Market
import helper.Helper
import kotlinx.coroutines.CoroutineDispatcher
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import java.util.Locale

val applicationModule = module {

    single {
        val context = androidContext()
        val packageManager: PackageManager = context.packageManager
        // On API 33 and later the flags overload is called; older releases use the int overload,
        // which is deprecated on newer ones.
        val packageInfo: PackageInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(context.packageName, 0)
            }

        // The market name is uppercased and passed to Market.valueOf, which throws if no constant
        // matches; versionName is force-unwrapped, so a package without a version name fails here.
        Client(
            market = Market.valueOf("myket".uppercase(Locale.getDefault())),
            marketVersion = packageInfo.versionName!!,
            marketCode = "5824",
        )
    }
    single { ContextHolder(androidContext()) }
    single { Helper() }
    // The dispatcher is resolved from the global Koin context rather than this scope
    single<DownloadManager> {
        // The first argument is resolved from this graph by its type.
        DownloadManager(
            get(),
            KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.Default))
        )
    }
    // params.get() reads the first parameter passed at resolution as a String and throws if none
    // was passed.
    factory<Fragment>(named("floatEpisodeFragment")) { params ->
        FloatEpisodeFragment().apply {
            arguments = Bundle().apply {
                putString("ARG_EPISODE_ID", params.get())
            }
        }
    }
    factory<Fragment>(named("floatLiveFragment")) { params ->
        FloatLiveFragment().apply {
            arguments = Bundle().apply {
                putString("ARG_DESCRIPTOR", params.get())
            }
        }
    }
    factory<Fragment>(named("floatArchiveFragment")) { params ->
        FloatChannelArchiveFragment().apply {
            arguments = Bundle().apply {
                // The explicit type argument makes Koin match the parameter as a
                // ChannelArchiveNavigationModel.
                putParcelable("ARG_ARCHIVE_MODEL", params.get<ChannelArchiveNavigationModel>())
            }
        }
    }
    factory<Fragment>(named("floatLiveEventFragment")) { params ->
        FloatLiveEventFragment().apply {
            arguments = Bundle().apply {
                putString("INTENT_KEY_PAGE_NAME", params.get())
            }
        }
    }

    // Builds the same fragment class with the same argument key as floatLiveEventFragment; only
    // the qualifier differs.
    factory<Fragment>(named("floatLiveEventEpisodeFragment")) { params ->
        FloatLiveEventFragment().apply {
            arguments = Bundle().apply {
                putString("INTENT_KEY_PAGE_NAME", params.get())
            }
        }
    }
}
