package net.jalvatec.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.MainActivityLifecycleObserver
import app.ui.binding3.MainActivityBinding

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycle.addObserver(MainActivityLifecycleObserver(this))
    }
}
