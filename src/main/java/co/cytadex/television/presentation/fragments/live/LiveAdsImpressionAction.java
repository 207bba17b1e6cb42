/*
 * Kotlin one-argument callback that casts its argument to a List of shown ad banners and passes it
 * to the live fragment's view model for impression reporting, returning Unit.
 */
package co.cytadex.television.presentation.fragments.live;


import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.List;

public final class LiveAdsImpressionAction implements Function1 {

    public final FloatLiveFragment fragment;

    public LiveAdsImpressionAction(FloatLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // The cast is unchecked, so a non-List argument throws ClassCastException.
        final List items = (List) p0;
        FloatLiveFragment fragment = this.fragment;
        FloatLiveViewModel floatLiveViewModel = fragment.getFloatLiveViewModel();
        floatLiveViewModel.sendAdsBannerImpression(items);
        return Unit.INSTANCE;
    }
}
