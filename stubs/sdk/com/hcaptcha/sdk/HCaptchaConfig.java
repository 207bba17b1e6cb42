// Stand-in for the hCaptcha Android SDK (com.hcaptcha:sdk, not served): the challenge's settings and their builder.
package com.hcaptcha.sdk;

public final class HCaptchaConfig {
    public final String siteKey;
    public final String locale;
    public final HCaptchaSize size;

    private HCaptchaConfig(Builder builder) {
        siteKey = builder.siteKey;
        locale = builder.locale;
        size = builder.size;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String siteKey;
        private String locale;
        private HCaptchaSize size = HCaptchaSize.NORMAL;

        public Builder siteKey(String value) { siteKey = value; return this; }
        public Builder locale(String value) { locale = value; return this; }
        public Builder size(HCaptchaSize value) { size = value; return this; }
        /**
         * This and resetOnTimeout drop their value, which hCaptcha's config keeps.
         */
        public Builder loading(Boolean value) { return this; }
        public Builder resetOnTimeout(Boolean value) { return this; }
        public HCaptchaConfig build() { return new HCaptchaConfig(this); }
    }
}
