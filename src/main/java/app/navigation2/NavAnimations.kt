package app.navigation2

import navgraph.ScrollDelta
import net.jalvatec.R

public object NavAnimations {
    // Navigation options carrying the default enter, exit, pop-enter and pop-exit animations
    @JvmField
    val defaultNavOptions = ScrollDelta(
        false,
        false,
        -1,
        false,
        false,
        R.anim.nav_default_enter_anim,
        R.anim.nav_default_exit_anim,
        R.anim.nav_default_pop_enter_anim,
        R.anim.nav_default_pop_exit_anim,
    )
}
