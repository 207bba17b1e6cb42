package app.captcha;

import com.hcaptcha.sdk.HCaptchaTokenResponse;
import com.hcaptcha.sdk.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function2;

public final class HCaptchaSuccessListener implements OnSuccessListener<HCaptchaTokenResponse> {
    public final Function2 callback;

    public HCaptchaSuccessListener(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(HCaptchaTokenResponse response) {
        // Results reach the callback only while CaptchaLoader.INSTANCE.getHCaptcha() is set; otherwise the
        // response is dropped and the callback never runs.
        if (CaptchaLoader.INSTANCE.getHCaptcha() != null) {
            String token = response.getTokenResult();
            Function2 resultCallback = this.callback;
            // A null or empty token is reported as failure with a null value, never as an empty
            // string.
            if (token == null || token.length() == 0) {
                resultCallback.invoke(null, Boolean.FALSE);
            } else {
                resultCallback.invoke(token, Boolean.TRUE);
            }
        }
    }
}
