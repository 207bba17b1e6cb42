package co.cytadex.television.presentation.fragments.live;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.List;

/**
 * Passes banner items to the live view model's impression coroutine.
 */
public final class LiveAdsImpressionAction implements Function1 {

    public final FloatLiveFragment fragment;

    public LiveAdsImpressionAction(FloatLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument must be a List; anything else throws ClassCastException here.
        final List items = (List) p0;
        FloatLiveFragment fragment = this.fragment;
        FloatLiveViewModel floatLiveViewModel = fragment.getFloatLiveViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(floatLiveViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new FloatLiveViewModel$sendAdsBannerImpression$1(items, floatLiveViewModel, null));
        return Unit.INSTANCE;
    }
}
