// Stand-in for the Tapsell ad SDK (not served): the answer to an ad request.
package ir.tapsell.sdk;

public interface AdRequestCallback {
    void onResponse(String[] adIds);

    void onFailed(String message);
}
