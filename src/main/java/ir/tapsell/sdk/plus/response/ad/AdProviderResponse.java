/*
 * Holds a provider's configuration as mapped by Gson from the JSON fields "key" and
 * "defaultOptions". It offers string and int lookups into the options map, falling back to a
 * caller default.
 */
package ir.tapsell.sdk.plus.response.ad;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.plus.NoProguard;
import ir.tapsell.sdk.plus.base.helper.StringUtils;

import java.util.Map;

public class AdProviderResponse implements NoProguard {
    @SerializedName("key")
    private String key;
    @SerializedName("defaultOptions")
    private Map<String, String> defaultOptions;

    public Map<String, String> getDefaultOptions() {
        return defaultOptions;
    }

    public String getKey() {
        return key;
    }

    /**
     * Falls back to defaultValue only when the map is null or the key is empty; otherwise it
     * returns the map's own lookup result.
     */
    public String getOption(String key, String defaultValue) {
        if (getDefaultOptions() == null || StringUtils.isEmpty(key)) {
            return defaultValue;
        }
        return getDefaultOptions().get(key);
    }

    public int getOptionInt(String key, int defaultValue) {
        // Passes null as the fallback, so the emptiness check below decides when defaultValue
        // applies.
        String value = getOption(key, null);
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // A value of "15" gives 15; "15s" throws NumberFormatException, which is caught, and
            // defaultValue is returned.
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public void setDefaultOptions(Map<String, String> defaultOptions) {
        this.defaultOptions = defaultOptions;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
