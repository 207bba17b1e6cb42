package lib.core.data.analytics.event;

import lib.core.data.UpdateRepository;

/** The settings the player's analytics tracker is made with: the version's stored settings. */
public class AnalyticsConfig {
    private final UpdateRepository repository;

    public AnalyticsConfig(UpdateRepository repository) {
        this.repository = repository;
    }
}
