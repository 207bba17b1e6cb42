/*
 * Replays one of two composables. The three-String constructor sets mode 0, and invoke then calls
 * SliderKt.SliderLogos. The Modifier constructor sets mode 1, and invoke then calls
 * DownloadSheetsKt.DownloadSheets. Fields are stored as Object and cast back per branch, which
 * stays consistent because mode is assigned only by the constructor that stores the matching
 * types. The two branches use changedBits in different ways.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class ConditionalComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Any value other than 0 reaches the DownloadSheets branch, though only 0 and 1 are ever
     * assigned.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changedBits;

    public ConditionalComposable(androidx.compose.ui.Modifier first,
                                 kotlin.jvm.functions.Function0 second, kotlin.jvm.functions.Function0 third,
                                 int changedBits, int i) {
        this.mode = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedBits = changedBits;
    }

    public ConditionalComposable(String first, String second, String third, int changedBits) {
        // In mode 0, all three fields are strings passed to SliderLogos.
        this.mode = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        switch (mode) {
            case 0: {
                String first = (String) this.first;
                String second = (String) this.second;
                String third = (String) this.third;
                androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                ((Integer) o1).intValue();
                int changed = 1;
                // In mode 0 the captured bits are ORed onto 1 to form the mask. For example,
                // changedBits 2 becomes 3 before updateChangedFlags runs.
                changed |= this.changedBits;
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
                SliderKt.SliderLogos(first, second, third, composer1, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) first;
                kotlin.jvm.functions.Function0 isVisible = (kotlin.jvm.functions.Function0) second;
                kotlin.jvm.functions.Function0 onCreate = (kotlin.jvm.functions.Function0) third;
                androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                ((Integer) o1).intValue();
                // This branch's mask is a bare 1 and takes nothing from changedBits.
                int changed = 1;
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
                // Here changedBits goes to DownloadSheets as its own positional int argument,
                // placed before the composer, rather than being folded into the flags. The
                // trailing 0 is the last int argument.
                net.jalvatec.features.myvideos.download.downloadcomponent.DownloadSheetsKt.DownloadSheets(modifier, isVisible, onCreate, changedBits, composer1, updatedFlags, 0);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
