// Stand-in for the hCaptcha Android SDK (com.hcaptcha:sdk, not served): the failure callback of a verification.
package com.hcaptcha.sdk.tasks;

import com.hcaptcha.sdk.HCaptchaException;

public interface OnFailureListener {
    void onFailure(HCaptchaException exception);
}
