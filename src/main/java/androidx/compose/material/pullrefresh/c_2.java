/*
 * Reports whether a pull-to-refresh indicator counts as active: true while refreshing, or once the
 * state's position exceeds 0.5. The result is returned as a boxed Boolean.
 */
package androidx.compose.material.pullrefresh;

import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
    public final boolean isRefreshing;
    public final PullRefreshState state;

    public c_2(boolean isRefreshing, PullRefreshState state) {
        this.isRefreshing = isRefreshing;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(this.isRefreshing || this.state.getPosition$material_release() > 0.5f);
    }
}
