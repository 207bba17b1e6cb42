package net.jalvatec.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.config3.AppConfigDefaults
import app.serializer.DataCodec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.jalvatec.presentation.dialog.EmergencyDialogFragments
import org.koin.android.ext.android.get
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
        // The start-up fetch runs while the first screen opens; when the fetched config says so, the emergency page
        // covers the app (closing it finishes the activity).
        lifecycleScope.launch {
            splashViewModel.loadingFlow.first { it }
            val config = get<DataCodec>()
            if (config.saveMessage(AppConfigDefaults.isEmergency)) {
                EmergencyDialogFragments().apply { arguments = bundleOf("EMERGENCY_URL_KEY" to config.loadSetting(AppConfigDefaults.emergencyUrl)) }
                    .show(supportFragmentManager, "EmergencyDialogFragments")
            }
        }
        setContentView(binding.root)
        lifecycle.addObserver(MainActivityLifecycleObserver(this))
    }
}
