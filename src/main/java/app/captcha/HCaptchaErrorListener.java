/*
 * Forwards an hCaptcha failure to the two-argument callback as (null, false) and prints the
 * exception's stack trace, but only while CaptchaLoader.INSTANCE.getHCaptcha() returns non-null.
 */
package app.captcha;

import com.hcaptcha.sdk.HCaptchaException;

import com.hcaptcha.sdk.tasks.OnFailureListener;
import kotlin.jvm.functions.Function2;

public final class HCaptchaErrorListener implements OnFailureListener {
    public final Function2 callback;

    public HCaptchaErrorListener(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(HCaptchaException exception) {
        if (CaptchaLoader.INSTANCE.getHCaptcha() != null) {
            this.callback.invoke(null, Boolean.FALSE);
            exception.printStackTrace();
        }
    }
}
