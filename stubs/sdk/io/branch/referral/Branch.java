// Stand-in for the Branch deep-link SDK (io.branch.sdk.android, not served): no link service; a session
// answers at once with the link the app was opened with (the intent's data), or with nothing.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

public class Branch {
    private static Branch instance;

    public interface BranchUniversalReferralInitListener {
        void onInitFinished(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error);
    }

    public static synchronized Branch getInstance() {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public boolean initSession(BranchUniversalReferralInitListener callback, Uri data, Activity activity) {
        BranchUniversalObject object = data == null ? null : new BranchUniversalObject().setCanonicalUrl(data.toString());
        callback.onInitFinished(object, object == null ? null : new LinkProperties(), null);
        return true;
    }
}
