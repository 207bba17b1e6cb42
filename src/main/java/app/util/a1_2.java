package app.util;

import java.util.Map;

/**
 * The callback of a finished network request (status, error, body, headers), the merged interface the bindings and the
 * measurement bridge implement; no file held it.
 */
public interface a1_2 {
    void onRequestFinished(String str, int status, Throwable th, byte[] bArr, Map headerFields);
}
