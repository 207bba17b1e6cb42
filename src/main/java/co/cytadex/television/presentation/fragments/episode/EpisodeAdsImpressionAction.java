/*
 * Kotlin one-argument callback that casts its argument to a List of shown ad banners and hands it
 * to the episode fragment's view model as an impression report, returning Unit as Kotlin function
 * types require.
 */
package co.cytadex.television.presentation.fragments.episode;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.List;

public final class EpisodeAdsImpressionAction implements Function1 {

    public final FloatEpisodeFragment fragment;

    public EpisodeAdsImpressionAction(FloatEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // The cast is unchecked, so a non-List argument throws ClassCastException here.
        final List items = (List) p0;
        FloatEpisodeFragment fragment = this.fragment;
        FloatEpisodeViewModel floatEpisodeViewModel = fragment.getViewModel();
        floatEpisodeViewModel.sendAdsBannerImpression(items);
        return Unit.INSTANCE;
    }
}
