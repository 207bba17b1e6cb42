// Stand-in for the hCaptcha Android SDK (com.hcaptcha:sdk, not served): a failed verification.
package com.hcaptcha.sdk;

public class HCaptchaException extends Exception {
    private final HCaptchaError error;

    public HCaptchaException(HCaptchaError error) {
        super(error.name());
        this.error = error;
    }

    public HCaptchaError getHCaptchaError() {
        return error;
    }
}
