// Stand-in for the hCaptcha Android SDK (com.hcaptcha:sdk, not served): the challenge's sizes.
package com.hcaptcha.sdk;

public enum HCaptchaSize { INVISIBLE, NORMAL, COMPACT }
