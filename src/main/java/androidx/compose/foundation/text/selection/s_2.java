/*
 * Four-argument factory that casts its inputs, in order, to d_2, Context, SelectedTextType and
 * LocaleCollection and builds PlatformSelectionBehaviorsImpl from them; an argument of the wrong
 * type throws ClassCastException.
 */
package androidx.compose.foundation.text.selection;

import android.content.Context;
import kotlin.jvm.functions.Function4;
import locale.LocaleCollection;

public final class s_2 implements Function4 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return new PlatformSelectionBehaviorsImpl(
                (kotlin.coroutines.d_2) obj, (Context) obj2, (SelectedTextType) obj3, (LocaleCollection) obj4);
    }
}
