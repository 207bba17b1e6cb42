/*
 * Describes one provider's settings for an ad zone, deserialized by Gson: the provider name, the
 * provider-side zone id, a timeout and an options map. The options field has no @SerializedName,
 * so Gson reads it from the JSON name "options". The typed getters read the map through getOption
 * and fall back to a caller default.
 */
package ir.tapsell.sdk.plus.response.ad;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.plus.NoProguard;
import ir.tapsell.sdk.plus.base.helper.StringUtils;

import java.util.Map;

public class ZoneProviderInfo implements NoProguard {
    @SerializedName("provider")
    private String provider;
    @SerializedName("providerZoneId")
    private String providerZoneId;
    private Map<String, String> options;
    /**
     * An int field keeps 0 when the JSON omits it.
     */
    @SerializedName("timeOut")
    private int timeOut;

    public String getOption(String key, String defaultValue) {
        if (getOptions() == null || StringUtils.isEmpty(key)) {
            return defaultValue;
        }
        // The map's lookup is returned directly; defaultValue is used only when the map is null or
        // the key is empty.
        return getOptions().get(key);
    }

    public boolean getOptionBoolean(String key, boolean defaultValue) {
        String value = getOption(key, null);
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // parseBoolean yields true only for "true", ignoring case. Text such as "yes" or "1"
            // therefore gives false, not defaultValue.
            return Boolean.parseBoolean(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public int getOptionInt(String key, int defaultValue) {
        String value = getOption(key, null);
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // The value "30" gives 30; "3.0" fails to parse, and the catch below leads to
            // defaultValue.
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public Map<String, String> getOptions() {
        return options;
    }

    public String getProvider() {
        return provider;
    }

    public String getProviderZoneId() {
        return providerZoneId;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderZoneId(String providerZoneId) {
        this.providerZoneId = providerZoneId;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
