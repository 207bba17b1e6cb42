/*
 * Checks under Robolectric that the app name string resolves and that the failure layout inflates
 * once the app theme is set.
 */
package net.jalvatec

import android.app.Application
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The build's resource pipeline: aapt's resources and the generated R classes load under Robolectric. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class BuildResourcesTest {
    @Test fun appResourcesResolveAndInflate() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("TW Plus", context.getString(R.string.app_name))
        // Set before inflating, since the layout's theme attributes resolve only against a theme.
        context.setTheme(R.style.AppTheme)
        assertNotNull(LayoutInflater.from(context).inflate(R.layout.layout_ui_failed, null))
    }
}
