// Stand-in for the hCaptcha Android SDK (com.hcaptcha:sdk, not served): the success callback of a verification.
package com.hcaptcha.sdk.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
