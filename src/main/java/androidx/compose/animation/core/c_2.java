/*
 * Packs four deferred actions into one Function0, where the kind a chosen at construction decides
 * what invoke does with the stored b and c. Kind 0 hands c to a channel and kind 2 calls a
 * Function1 with a ShortVideo, and both return Unit. Kind 1 computes a PointValue on the text line
 * of the selection edge named by the manager's handle. That point's x is kept near the position
 * from manager.j() and its y sits at the line's middle. Any other kind, which the three-argument
 * constructor always sets, creates the main dispatcher and refuses to return one whose J1() is an
 * AbsentDispatcher.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import dispatchers.AbsentDispatcher;
import dispatchers.DispatcherFactory;
import geometry.PointValue;
import ranges.RangeUtils;
import runnables.DispatchProbe;
import textlayout.DimensionUtils;
import textlayout.LayoutResult;
import textlayout.ParagraphLayout;
import textlayout.StyledText;
import units.PackedValue;
import shortvideo.model.ShortVideo;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;

import kotlinx.coroutines.test.internal.TestMainDispatcherFactory;

public final class c_2 implements Function0 {
    public final int a;
    /**
     * Receiver and argument whose types depend on a. invoke casts them, so a mismatch throws
     * ClassCastException.
     */
    public final Object b;
    public final Object c;

    public c_2(int kind, Object receiver, Object argument) {
        this.a = kind;
        this.b = receiver;
        this.c = argument;
    }

    @Override
    public final Object invoke() {
        int kind = this.a;
        Object argument = this.c;
        Object receiver = this.b;
        switch (kind) {
            case 0:
                {
                    ((kotlinx.coroutines.channels.b_2) receiver).e(argument);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    TextFieldSelectionManager manager = (TextFieldSelectionManager) receiver;
                    // Only the upper 32 bits of this packed size are used, as an int width. A size
                    // of zero skips the distance check below.
                    long size = ((PackedValue) ((androidx.compose.runtime.MutableState) argument).getValue()).value;
                    PointValue position = manager.j();
                    // two packed NaN floats: no position
                    long result = 9205357640488583168L;
                    if (position != null) {
                        long packedPosition = position.packedValue;
                        StyledText text = manager.m();
                        if (text != null && text.text.length() != 0) {
                            Handle handle = (Handle) manager.r.getValue();
                            int handleIndex;
                            if (handle == null) {
                                handleIndex = -1;
                            } else {
                                // A null handle gives -1 and the no-position result. Otherwise
                                // only table values 1, 2 and 3 are handled, and anything else
                                // throws NoWhenBranchMatchedException.
                                handleIndex = androidx.compose.foundation.text.selection.z0_2.c_2.$SwitchMap$androidx$compose$foundation$text$Handle[handle.ordinal()];
                            }
                            if (handleIndex != -1) {
                                long selectionEdge;
                                // Values 1 and 2 take the upper 32 bits of the packed selection
                                // and value 3 takes the lower 32: for a selection packed as (5 <<
                                // 32) | 9 they give 5 and 9.
                                if (handleIndex != 1 && handleIndex != 2) {
                                    if (handleIndex != 3) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    long selection = manager.n().b;
                                    int marker = DimensionUtils.DEFAULT_VALUE;
                                    selectionEdge = selection & 0xffffffffL;
                                } else {
                                    long selection = manager.n().b;
                                    int marker = DimensionUtils.DEFAULT_VALUE;
                                    selectionEdge = selection >> 32;
                                }
                                // manager.b.b converts this offset, and the result is clamped to
                                // 0..length of the text in state a.a, so 12 against a 10-character
                                // text becomes 10.
                                int transformedOffset = (int) selectionEdge;
                                // State, layout and untransformed text must all be present; if any
                                // is null the no-position result stands.
                                androidx.compose.foundation.text.n1_2 state = manager.d;
                                if (state != null) {
                                    androidx.compose.foundation.text.u2 layout = state.d();
                                    if (layout != null) {
                                        androidx.compose.foundation.text.n1_2 currentState = manager.d;
                                        if (currentState != null) {
                                            StyledText untransformed = currentState.a.a;
                                            if (untransformed != null) {
                                                int offset = RangeUtils.clampInt(manager.b.b(transformedOffset), 0, untransformed.text.length());
                                                float x = Float.intBitsToFloat((int) (layout.d(packedPosition) >> 32));
                                                LayoutResult layoutResult = layout.a;
                                                ParagraphLayout paragraphs = layoutResult.paragraphs;
                                                int line = paragraphs.lineForOffset(offset);
                                                float left = layoutResult.lineLeft(line);
                                                float right = layoutResult.lineRight(line);
                                                // min and max accept the line bounds in either
                                                // order, so lineLeft above lineRight still yields a
                                                // valid range.
                                                float clampedX = RangeUtils.clampFloat(x, Math.min(left, right), Math.max(left, right));
                                                // The point is kept when size is zero or when x is
                                                // at most half the width from the clamped x. Width
                                                // 100 on a line spanning 0..300 keeps x = 340
                                                // (distance 40, half 50) but rejects x = 360
                                                // (distance 60).
                                                if (PackedValue.isEqual(size, 0L)
                                                        || !(Math.abs(x - clampedX) > (int) (size >> 32) / 2)) {
                                                    float top = paragraphs.lineTop(line);
                                                    // Middle of the line: top 20 and bottom 60 give 40.
                                                    float centerY = (paragraphs.lineBottom(line) - top) / 2 + top;
                                                    // The mask stops the sign extension of a negative
                                                    // centerY bit pattern from overwriting the x half.
                                                    result = (long) Float.floatToRawIntBits(clampedX) << 32
                                                            | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return new PointValue(result);
                }
            case 2:
                {
                    ((Function1) receiver).invoke((ShortVideo) argument);
                    return Unit.INSTANCE;
                }
            default:
                {
                    DispatcherFactory factory = (DispatcherFactory) receiver;
                    ArrayList factories = (ArrayList) argument;
                    kotlinx.coroutines.o1_2 dispatcher;
                    try {
                        // Any throwable from create is wrapped in IllegalStateException with the
                        // setMain guidance and kept as its cause.
                        dispatcher = factory.create(factories);
                    } catch (Throwable e) {
                        throw new IllegalStateException("Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                                e);
                    }
                    // A dispatcher whose J1() is anything other than an AbsentDispatcher is
                    // returned as is.
                    if (!(dispatcher.J1() instanceof AbsentDispatcher)) {
                        return dispatcher;
                    }
                    // the platform dispatcher is absent: dispatch once to capture the cause
                    Object outcome;
                    try {
                        // Whether F1 returns or throws, this branch ends in IllegalStateException.
                        // A throw from F1 is routed through kotlin.b_2.a and Result.b to become
                        // its cause.
                        dispatcher.F1(dispatcher, new DispatchProbe());
                        outcome = Unit.INSTANCE;
                    } catch (Throwable e) {
                        outcome = kotlin.b_2.a(e);
                    }
                    Throwable failure = Result.b(outcome);
                    throw new IllegalStateException("Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                            failure);
                }
        }
    }

    /**
     * Always sets kind 3, so invoke takes the dispatcher branch.
     */
    public c_2(DispatcherFactory factory, ArrayList factories, TestMainDispatcherFactory testFactory) {
        this.a = 3;
        this.b = factory;
        this.c = factories;
    }
}
