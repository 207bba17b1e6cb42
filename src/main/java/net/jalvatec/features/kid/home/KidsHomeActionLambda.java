/*
 * A callback shared by two kids screens; the kind chosen at construction decides how owner is cast
 * and what work runs.
 */
package net.jalvatec.features.kid.home;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import co.cytadex.base.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


public final class KidsHomeActionLambda implements Function0 {

    public final int kind;

    public final BaseFragment owner;


    public KidsHomeActionLambda(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.owner = baseFragment;
    }


    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 needs a KidsHomeFragment owner; any other owner type throws
                // ClassCastException.
                KidsHomeFragment kidsHomeFragment = (KidsHomeFragment) this.owner;

                // This launch uses the lifecycle scope of kidsHomeFragment.L(), and the next one
                // uses the fragment's own scope. Both start with CoroutineStart.DEFAULT and
                // neither waits for the other, so the bottom-sheet work and the parental-control
                // work finish in no guaranteed order.
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(kidsHomeFragment.L()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new KidsHomeFragment$showParentalBottomSheet$1(kidsHomeFragment, false, false, null));

                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(kidsHomeFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new KidsHomeFragment$setupParentalControl$1$1(kidsHomeFragment, null));
                break;
            // Other kinds need a KidsSpaceFragment owner and set the view model's L value to null.
            default:
                ((KidsSpaceFragment) this.owner).getKidsHomeViewModel().L.setValue(null);
                break;
        }

        return Unit.INSTANCE;
    }
}
