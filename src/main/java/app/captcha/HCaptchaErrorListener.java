package app.captcha;

import com.hcaptcha.sdk.HCaptchaException;

import kotlin.jvm.functions.Function2;

import em.a_2;

public final class HCaptchaErrorListener implements a_2 {
    public final Function2 callback;

    public HCaptchaErrorListener(Function2 callback) {
        this.callback = callback;
    }

    @Override // em.a_2
    public final void s(HCaptchaException exception) {
        // Errors reach the callback only while a captcha manager is set; it then gets null and
        // false.
        if (CaptchaLoader.captchaManager != null) {
            this.callback.invoke(null, Boolean.FALSE);
            exception.printStackTrace();
        }
    }
}
