// Stand-in for a Play services measurement internal (not served): the upload handler the merged ViewHolderBinding
// forwards a finished request to. No measurement service: it records nothing.
package com.google.android.gms.measurement.internal;

import java.util.List;

public class h {
    public void w(boolean success, int status, Throwable error, byte[] body, String url, List<?> entries) {
    }
}
