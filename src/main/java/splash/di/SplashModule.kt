package splash.di

import net.jalvatec.splash.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object SplashModule {
    val splashModule = module {
        // Each get() resolves one constructor argument by its inferred type, so the ten calls
        // must keep matching SplashViewModel's parameter list.
        viewModel { SplashViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}
