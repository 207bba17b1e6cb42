package modules.app.shared.listeners;

import net.jalvatec.data.entity.TrendEntity;

/**
 * Told when the user opens a trend of a trend page.
 */
public interface TrendCallbacks {
    void addTrend(TrendEntity trendEntity);
}
