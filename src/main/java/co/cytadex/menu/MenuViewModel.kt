package co.cytadex.menu

import co.cytadex.base.BaseViewModel2

/**
 * The view model Koin registers for the space menu screens; they keep no state of their own here.
 */
class MenuViewModel : BaseViewModel2()
