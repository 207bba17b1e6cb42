// Stand-in for an AppMetrica internal (not served, R8 name): merges two JSON objects, the second's keys over the first's.
package io.appmetrica.analytics.impl;

import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public final class Oo {
    private Oo() {}

    public static JSONObject a(JSONObject first, JSONObject second) {
        if (first == null) return second;
        if (second == null) return first;
        try {
            JSONObject merged = new JSONObject(first.toString());
            for (Iterator<String> keys = second.keys(); keys.hasNext(); ) {
                String key = keys.next();
                merged.put(key, second.get(key));
            }
            return merged;
        } catch (JSONException e) {
            return first;
        }
    }
}
