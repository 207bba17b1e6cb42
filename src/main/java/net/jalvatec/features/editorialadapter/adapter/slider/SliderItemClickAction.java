/*
 * Binds an item position to the inner slider adapter so that a later click is reported as
 * onItemClicked with that position. invoke forwards the captured position and returns Unit.
 */
package net.jalvatec.features.editorialadapter.adapter.slider;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


public final class SliderItemClickAction implements Function0 {
    public final SliderAdapterInner adapter;
    public final int position;

    public SliderItemClickAction(SliderAdapterInner adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        this.adapter.onItemClicked(this.position);
        return Unit.INSTANCE;
    }
}
