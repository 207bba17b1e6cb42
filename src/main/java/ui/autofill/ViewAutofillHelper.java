/*
 * Groups small API-specific View calls into nested holder classes. It also wraps a View's autofill
 * id in an AutofillIdWrapper when running at API 26 or higher, and returns null below that.
 */
package ui.autofill;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

public final class ViewAutofillHelper {

    public static final class ViewAutofillIdApi {
        public static AutofillId getAutofillId(View view) {
            return view.getAutofillId();
        }
    }

    public static final class ContentCaptureImportanceApi {
        public static void setImportantForContentCapture(View view) {
            // Marks the view as important for content capture with the YES constant, replacing any
            // earlier setting.
            view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
        }
    }

    public static final class ViewContentCaptureApi {
        public static ContentCaptureSession getContentCaptureSession(View view) {
            return view.getContentCaptureSession();
        }
    }

    public static AutofillIdWrapper wrapAutofillId(View view) {
        if (Build.VERSION.SDK_INT >= 26) {
            return new AutofillIdWrapper(ViewAutofillIdApi.getAutofillId(view));
        }
        return null;
    }
}
