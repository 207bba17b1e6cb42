package net.jalvatec.presentation

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import net.jalvatec.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app's start: the launcher intent opens the main activity with its navigation host and the bottom tabs. */
// A plain Application until TWPlusApplication builds (README, "start").
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {

    @Test
    fun launcherOpensMainActivityWithBottomNavigation() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<MainActivity>(launch).use { scenario ->
            scenario.onActivity { activity ->
                val tabs = activity.binding.bottomNavigation
                assertEquals(View.VISIBLE, tabs.visibility)
                assertEquals(
                    listOf(R.id.navigation_home, R.id.navigation_television, R.id.navigation_ugc, R.id.navigation_search, R.id.navigation_library),
                    tabs.menu.children.map { it.itemId }.toList()
                )
                assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is NavHostFragment)
                saveWindow(activity)
            }
        }
    }

    /** Writes the window to screenshot.dir/main_activity.png (README's start command). */
    private fun saveWindow(activity: MainActivity) {
        val window = activity.window
        val root = window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        var result = -1
        PixelCopy.request(window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PixelCopy.SUCCESS, result)
        val out = File(System.getProperty("screenshot.dir", "target"), "main_activity.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
