/*
 * Builds the editable digit text field. When invoked with a Composer and flags, it assembles a
 * value-change callback, a text style, an options object and a decorator, then hands them with the
 * captured text and modifier to l_2.a. The captured fields are set once in the constructor and
 * read on every invocation.
 */
package app.ui.digitfield;

import androidx.compose.foundation.text.l_2;
import androidx.compose.foundation.text.m1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.graphics.e0_2;
import androidx.compose.ui.graphics.f1_2;

import com.jalvatec.kmp.program.presentation.ProgramUpdateLambda;

import composable.ComposableLambdas;


import text.TextStyle;


public final class DigitFieldTextField implements Function2 {
    public final InputDigitFieldStyle $colors;
    public final int $maxChar;
    public final Modifier $modifier;
    public final Function1 $onValueChange;
    public final float $spacing;
    public final String $text;

    public DigitFieldTextField(String text, Function1 onValueChange, int maxChar, Modifier modifier, float spacing, InputDigitFieldStyle inputDigitFieldStyle) {
        this.$text = text;
        this.$onValueChange = onValueChange;
        this.$maxChar = maxChar;
        this.$modifier = modifier;
        this.$spacing = spacing;
        this.$colors = inputDigitFieldStyle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.o(changed & 1, (changed & 3) != 2)) {
            Function1 oneArgFunction = this.$onValueChange;
            // The wrapped callback from composer.v() is reused unless composer.J on the callback
            // or composer.d on maxChar returns true, or the value equals Composer.a_2.a. Only then
            // is a new ProgramUpdateLambda built from maxChar, 1 and the callback, and passed to
            // composer.p.
            boolean callbackChanged = composer.J(oneArgFunction);
            int i = this.$maxChar;
            boolean invalid = callbackChanged | composer.d(i);
            Object remembered = composer.v();
            if (invalid || remembered == Composer.a_2.a) {
                remembered = new ProgramUpdateLambda(i, 1, oneArgFunction);
                composer.p(remembered);
            }
            Function1 oneArgFunction2 = (Function1) remembered;
            String str = this.$text;
            TextStyle textStyle = new TextStyle(e0_2.g, 0L, null, null, 0L, 0, 0L, 16777214);
            m1_2 options = new m1_2(8, 123);
            long j = e0_2.g;
            // The decorator is built from the same text instance that is passed as the field
            // value, so both see identical content for this invocation.
            l_2.a(str, oneArgFunction2, this.$modifier, false, textStyle, options, null, true, 0, 0, null, null, null, new f1_2(j), ComposableLambdas.remember(-1115421540, new DigitFieldTextFieldDecorator(str, this.$spacing, this.$colors), composer), composer, 102432768, 221184, 16024);
        } else {
            // When the guard at the top is false, the whole body is skipped and only composer.B()
            // runs.
            composer.B();
        }
        return Unit.INSTANCE;
    }
}
