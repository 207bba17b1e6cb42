package app.captcha

import androidx.fragment.app.FragmentActivity
import com.hcaptcha.sdk.HCaptcha
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaSize

object CaptchaLoader {

    /**
     * The client of the running challenge; the screens remove its listeners, reset it and clear it when their
     * view goes.
     */
    var hCaptcha: HCaptcha? = null

    fun verify(activity: FragmentActivity, onSolved: (String?) -> Unit) {
        val hCaptchaConfig = HCaptchaConfig.builder()
            .siteKey("YOUR_HCAPTCHA_SITE_KEY")
            .locale("fa")
            .loading(true)
            .size(HCaptchaSize.NORMAL)
            .resetOnTimeout(true)
            .build()

        // Each call replaces the client the previous call held.
        val client = HCaptcha.getClient(activity).setup(hCaptchaConfig)
        hCaptcha = client

        // A solved challenge hands on its token; an empty token or a failure hands on null.
        client.addOnSuccessListener(HCaptchaSuccessListener { token: Any?, _: Any? -> onSolved(token as String?) })
        client.addOnFailureListener(HCaptchaErrorListener { token: Any?, _: Any? -> onSolved(token as String?) })
        client.verifyWithHCaptcha()
    }
}
