// Stand-in for an AppMetrica internal (not served, R8 name). What it adds is not known: it hands back the first object.
package io.appmetrica.analytics.impl;

import org.json.JSONObject;

public final class Oo {
    private Oo() {}

    public static JSONObject a(JSONObject first, JSONObject second) {
        return first;
    }
}
