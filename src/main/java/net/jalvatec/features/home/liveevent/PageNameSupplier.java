/*
 * Supplies Koin injection parameters for a live-event fragment: invoke wraps one page name, read
 * from the fragment's arguments under "INTENT_KEY_PAGE_NAME", in a ParametersHolder.
 */
package net.jalvatec.features.home.liveevent;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class PageNameSupplier implements Function0 {

    public final BaseLiveEventFragment fragment;


    public PageNameSupplier(BaseLiveEventFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final Object invoke() {
        BaseLiveEventFragment fragment = this.fragment;
        // requireArguments throws IllegalStateException when the fragment was created without an
        // arguments bundle.
        String pageName = fragment.requireArguments().getString("INTENT_KEY_PAGE_NAME");
        String fallback = fragment.getPayload();

        // A missing page-name argument falls back to getPayload.
        return ParametersHolderKt.parametersOf(pageName == null ? fallback : pageName);
    }
}
