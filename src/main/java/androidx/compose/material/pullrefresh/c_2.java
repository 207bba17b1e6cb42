package androidx.compose.material.pullrefresh;

import kotlin.jvm.functions.Function0;

/**
 * Reports true while refreshing, otherwise only when the value read from state is strictly above
 * 0.5.
 */
public final class c_2 implements Function0 {
    public final boolean a;
    public final PullRefreshState b;

    public c_2(boolean isRefreshing, PullRefreshState state) {
        this.a = isRefreshing;
        this.b = state;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(this.a || this.b.getPosition$material_release() > 0.5f);
    }
}
