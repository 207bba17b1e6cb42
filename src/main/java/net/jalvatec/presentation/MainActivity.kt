package net.jalvatec.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.MainActivityLifecycleObserver
import app.ui.binding3.MainActivityBinding
import net.jalvatec.splash.SplashViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The app's single activity: the navigation host over the bottom navigation tabs, with the float
 * player container docked above them.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val stableFlags = 8
    }

    /** What [MainActivityBindingAction] hands out for any action but the binding. */
    @JvmField
    var providedValue: Any? = null

    /** Built on first use by [MainActivityBindingAction] from R.layout.activity_main. */
    val binding: MainActivityBinding by lazy { MainActivityBindingAction(this, 0).invoke() as MainActivityBinding }

    /** Fetches the start-up config and flags from the server when it is made (splashModule). */
    val splashViewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The start-up fetch runs while the first screen opens.
        splashViewModel.loadingFlow
        setContentView(binding.root)
        lifecycle.addObserver(MainActivityLifecycleObserver(this))
    }
}
