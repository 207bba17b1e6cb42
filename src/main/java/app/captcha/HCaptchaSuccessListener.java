package app.captcha;

import dm.f_2;

import kotlin.jvm.functions.Function2;

import em.c_2;

public final class HCaptchaSuccessListener implements c_2 {
    public final Function2 callback;

    public HCaptchaSuccessListener(Function2 callback) {
        this.callback = callback;
    }

    @Override // em.c_2
    public final void onSuccess(Object obj) {
        f_2 response = (f_2) obj;
        // Results reach the callback only while CaptchaLoader.captchaManager is set; otherwise the
        // response is dropped and the callback never runs.
        if (CaptchaLoader.captchaManager != null) {
            String token = response.a;
            Function2 resultCallback = this.callback;
            // A null or empty token is reported as failure with a null value, never as an empty
            // string.
            if (token == null || token.length() == 0) {
                resultCallback.invoke(null, Boolean.FALSE);
            } else {
                resultCallback.invoke(response.a, Boolean.TRUE);
            }
        }
    }
}
