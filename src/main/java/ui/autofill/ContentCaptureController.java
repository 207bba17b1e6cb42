/*
 * Routes content-capture events for one View through its ContentCaptureSession, which is held as
 * an Object and cast back on each call. Every method first checks for API 29 or higher; below that
 * the notify methods do nothing and the factory methods return null. The view's own autofill id
 * comes from ViewAutofillHelper.wrapAutofillId. It serves as the parent id for virtual children
 * and as the target of the disappearance notice.
 */
package ui.autofill;

import android.os.Build;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;


import java.util.Objects;

public final class ContentCaptureController {
    public final Object session;
    public final View view;

    public ContentCaptureController(ContentCaptureSession contentCaptureSession, View view) {
        this.session = contentCaptureSession;
        this.view = view;
    }

    public final void notifyViewsDisappeared() {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = (ContentCaptureSession) this.session;
            AutofillIdWrapper wrapAutofillId = ViewAutofillHelper.wrapAutofillId(this.view);
            // wrapAutofillId returns null below API 26; requireNonNull turns any null wrapper into
            // an immediate NullPointerException instead of a failed cast further on.
            Objects.requireNonNull(wrapAutofillId);
            // Reports the view's own id together with a one-element array holding Long.MIN_VALUE
            // as the child ids.
            contentCaptureSession.notifyViewsDisappeared((AutofillId) wrapAutofillId.autofillId, new long[]{Long.MIN_VALUE});
        }
    }

    /**
     * Builds a virtual-child autofill id from the view's id and virtualChildId. Returns null below
     * API 29.
     */
    public final AutofillId createAutofillId(long virtualChildId) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = (ContentCaptureSession) this.session;
            AutofillIdWrapper wrapAutofillId = ViewAutofillHelper.wrapAutofillId(this.view);
            Objects.requireNonNull(wrapAutofillId);
            return contentCaptureSession.newAutofillId((AutofillId) wrapAutofillId.autofillId, virtualChildId);
        }
        return null;
    }

    /**
     * Wraps the session's new virtual structure for autofillId and virtualId; getStructure on the
     * wrapper yields the ViewStructure that notifyViewAppeared2 accepts.
     */
    public final ViewStructureWrapper createVirtualViewStructure(AutofillId autofillId, long virtualId) {
        if (Build.VERSION.SDK_INT >= 29) {
            return new ViewStructureWrapper(((ContentCaptureSession) this.session).newVirtualViewStructure(autofillId, virtualId));
        }
        return null;
    }

    public final void notifyViewAppeared2(ViewStructure viewStructure) {
        if (Build.VERSION.SDK_INT >= 29) {
            ((ContentCaptureSession) this.session).notifyViewAppeared(viewStructure);
        }
    }

    public final void notifyViewDisappeared2(AutofillId autofillId) {
        if (Build.VERSION.SDK_INT >= 29) {
            ((ContentCaptureSession) this.session).notifyViewDisappeared(autofillId);
        }
    }

    public final void notifyViewTextChanged2(AutofillId autofillId, String text) {
        if (Build.VERSION.SDK_INT >= 29) {
            ((ContentCaptureSession) this.session).notifyViewTextChanged(autofillId, text);
        }
    }
}
