// Stand-in for Google Cast (Play services, not served): the message API the oldest version calls. No Cast
// device is ever connected, so a message sent is answered with a failed status.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Cast {
    public static final CastApi CastApi = (client, namespace, message) -> new PendingResult<>(new Status(2005));

    public interface CastApi {
        PendingResult<Status> sendMessage(GoogleApiClient client, String namespace, String message);
    }

    private Cast() {
    }
}
