/*
 * Shares one configuration model through a single instance and exposes its support email and
 * social ids through ContactInfo. Each ContactInfo holds the same model and reads it on every
 * getter call, so no value is copied out when a ContactInfo is made.
 */
package net.jalvatec.infrastructure.helper;

import net.jalvatec.infrastructure.model.config.RemoteConfigModel;

/**
 * The version's app configuration: the support and social ids of its configuration model.
 */
public class AppConfig {
    /**
     * Created when the class loads, so getInstance needs no locking or null check.
     */
    private static final AppConfig INSTANCE = new AppConfig();

    /**
     * There is only one AppConfig, so every ContactInfo reads this same model.
     */
    private final RemoteConfigModel config = new RemoteConfigModel();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public ContactInfo getContactInfo() {
        // A new wrapper on each call; it is cheap because it keeps only a reference to the model.
        return new ContactInfo(config);
    }

    /**
     * The ids the about screen's rows open.
     */
    public static class ContactInfo {
        private final RemoteConfigModel config;

        /**
         * Package-private, so only code in this package can make one.
         */
        ContactInfo(RemoteConfigModel config) {
            this.config = config;
        }

        public String getEmail() {
            return config.getSupportEmail();
        }

        public String getTelegramId() {
            return config.getSocialTelegram();
        }

        public String getInstagramUrl() {
            return config.getSocialInstagram();
        }

        public String getFacebookId() {
            return config.getSocialFacebook();
        }

        public String getTwitterId() {
            return config.getSocialTwitter();
        }
    }
}
