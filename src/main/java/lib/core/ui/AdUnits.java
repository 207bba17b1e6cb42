package lib.core.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad server's placements of the screens' banners, by screen (class name, with "-live" or "-vod" for
 * the player footer). Ads are a plain stand-in here: no screen has a placement, so no banner is asked for.
 */
public class AdUnits {
    public static final Map<String, String> UNIT_IDS = new HashMap<>();
}
