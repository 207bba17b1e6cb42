// Stand-in for an AppMetrica internal (not served, R8 name): a combiner of two JSON objects.
package io.appmetrica.analytics.impl;

import org.json.JSONObject;

public interface Qo {
    JSONObject a(JSONObject first, JSONObject second);
}
