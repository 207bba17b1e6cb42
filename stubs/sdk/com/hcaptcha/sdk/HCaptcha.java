// Stand-in for the hCaptcha Android SDK (com.hcaptcha:sdk, not served by the registry): the client the sign-in
// screens call. There is no captcha service here, so a verification is solved at once with a token of its own (as with hCaptcha's test keys).
package com.hcaptcha.sdk;

import androidx.fragment.app.FragmentActivity;
import com.hcaptcha.sdk.tasks.OnFailureListener;
import com.hcaptcha.sdk.tasks.OnSuccessListener;
import java.util.ArrayList;
import java.util.List;

public final class HCaptcha {
    private final List<OnSuccessListener<HCaptchaTokenResponse>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    private HCaptcha() {}

    public static HCaptcha getClient(FragmentActivity activity) {
        return new HCaptcha();
    }

    public HCaptcha setup(HCaptchaConfig config) {
        return this;
    }

    public HCaptcha verifyWithHCaptcha() {
        HCaptchaTokenResponse solved = new HCaptchaTokenResponse("stand-in-" + Long.toHexString(System.nanoTime()));
        for (OnSuccessListener<HCaptchaTokenResponse> listener : new ArrayList<>(successListeners)) listener.onSuccess(solved);
        return this;
    }

    public HCaptcha addOnSuccessListener(OnSuccessListener<HCaptchaTokenResponse> listener) {
        successListeners.add(listener);
        return this;
    }

    public HCaptcha addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    public HCaptcha removeAllListeners() {
        successListeners.clear();
        failureListeners.clear();
        return this;
    }

    public void reset() {}
}
