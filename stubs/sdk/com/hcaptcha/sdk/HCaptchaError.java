// Stand-in for the hCaptcha Android SDK (com.hcaptcha:sdk, not served): why a verification failed.
package com.hcaptcha.sdk;

public enum HCaptchaError { NETWORK_ERROR, CHALLENGE_CLOSED, ERROR }
