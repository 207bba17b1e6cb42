package net.jalvatec.infrastructure.listener;

/**
 * Told when the live page's channels or promotions change.
 */
public interface LiveDataListener {
    void onChannelsChanged();

    void onPromotionsChanged();
}
