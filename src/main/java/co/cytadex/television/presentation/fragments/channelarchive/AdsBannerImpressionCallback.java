/*
 * Forwards a list of ad items to the fragment's channel archive view model as a banner impression.
 * The view model is fetched from the fragment on each call rather than kept, and the argument must
 * be a List or the cast throws.
 */
package co.cytadex.television.presentation.fragments.channelarchive;

import kotlin.Unit;
import java.util.List;

public final class AdsBannerImpressionCallback implements kotlin.jvm.functions.Function1 {
    public final FloatChannelArchiveFragment fragment;

    public AdsBannerImpressionCallback(FloatChannelArchiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        List adItems = (List) p0;
        FloatChannelArchiveViewModel vm = this.fragment.getChannelArchiveViewModel();
        vm.getClass();
        vm.sendAdsBannerImpression(adItems);
        return Unit.INSTANCE;
    }
}
