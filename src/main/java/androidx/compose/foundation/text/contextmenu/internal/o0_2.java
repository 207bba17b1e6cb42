package androidx.compose.foundation.text.contextmenu.internal;

import android.content.Context;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

public final class o0_2 implements MenuItem.OnMenuItemClickListener {
    public final Context context;
    public final TextClassification textClassification;

    public o0_2(Context context, TextClassification textClassification) {
        this.context = context;
        this.textClassification = textClassification;
    }

    /**
     * Forwards the same pair to TextClassificationIntentLauncher.launch as index 0 of h0_2. Returning true marks the click as
     * consumed.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        TextClassificationIntentLauncher.launch(context, textClassification);
        return true;
    }
}
