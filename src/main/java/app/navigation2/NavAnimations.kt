package app.navigation2

import androidx.navigation.NavOptions
import net.jalvatec.R

public object NavAnimations {
    // Navigation options carrying the default enter, exit, pop-enter and pop-exit animations
    @JvmField
    val defaultNavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.nav_default_enter_anim)
        .setExitAnim(R.anim.nav_default_exit_anim)
        .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
        .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        .build()
}
