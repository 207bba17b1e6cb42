package app.captcha

import android.util.AndroidRuntimeException
import androidx.compose.foundation.gestures.snapping.f_2
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaError
import com.hcaptcha.sdk.HCaptchaException
import com.hcaptcha.sdk.HCaptchaSize
import com.hcaptcha.sdk.a_2
import com.hcaptcha.sdk.b_2
import com.hcaptcha.sdk.c_2
import kotlin.jvm.functions.Function2
import ui.base.ComponentHolder
import verifier.CaptchaCallback

object CaptchaLoader {

    /**
     * Assigned on every verify call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var captchaManager: a_2

    fun verify(componentHolder: ComponentHolder, onResultListener: Function2) {
        // Each call rebinds the manager to the given holder and replaces whatever manager the
        // previous call held.
        captchaManager = a_2.b(componentHolder)

        val builder = HCaptchaConfig.builder()
        builder.a = "YOUR_HCAPTCHA_SITE_KEY"
        builder.p = "fa"
        builder.o = true
        builder.r = HCaptchaSize.NORMAL
        builder.q = true

        val hCaptchaConfig = builder.a()
        val context = captchaManager.g
        val runningTask = captchaManager.h
        val err = HCaptchaError.ERROR

        // Update task if configuration changed or task is null
        if (runningTask == null || !hCaptchaConfig.equals(captchaManager.i)) {

            val hCaptchaConfigInternal = captchaManager.j

            f_2.b = hCaptchaConfig.getDiagnosticLog()

            val callbackProxy = CaptchaCallback(captchaManager)
            try {
                // Create or update the challenge
                if (hCaptchaConfig.getHideDialog()) {
                    // Don't show the image challenge
                    val invisibilityBuilder = hCaptchaConfig.toBuilder()
                    // The hide-dialog path forces the invisible size and stores this adjusted
                    // config, not the one built above.
                    invisibilityBuilder.r = HCaptchaSize.INVISIBLE
                    invisibilityBuilder.q = true
                    invisibilityBuilder.e = false
                    invisibilityBuilder.d = true
                    val invisibilityConfig = invisibilityBuilder.a()
                    captchaManager.i = invisibilityConfig
                    captchaManager.h = c_2(
                        context,
                        invisibilityConfig,
                        hCaptchaConfigInternal,
                        callbackProxy
                    )
                } else {
                    // Show the image challenge
                    captchaManager.h = b_2.D0(
                        hCaptchaConfig,
                        hCaptchaConfigInternal,
                        callbackProxy
                    )
                    // Stored so the next call can compare against it and reuse the existing
                    // challenge.
                    captchaManager.i = hCaptchaConfig
                }
            } catch (e: AndroidRuntimeException) {
                // A failure while building the challenge goes to the error callback instead of
                // escaping verify.
                callbackProxy.a(HCaptchaException(err))
            }
        }

        // Drops every pending callback and message on this handler before the challenge starts.
        captchaManager.f.removeCallbacksAndMessages(null)

        val task = captchaManager.h

        // When no challenge could be built, an error is stored and dispatched through a() instead
        // of executing a task.
        if (task == null) {
            captchaManager.b = HCaptchaException(err)
            captchaManager.a()
        } else {
            task.execute(context)
        }

        // The success listener is added after the task has started, and a() runs again after each
        // listener is added.
        val successListener = HCaptchaSuccessListener(onResultListener)
        captchaManager.c.add(successListener)

        captchaManager.a()

        val errorListener = HCaptchaErrorListener(onResultListener)
        captchaManager.d.add(errorListener)

        captchaManager.a()
    }
}
