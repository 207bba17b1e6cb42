package pd

import androidx.lifecycle.ViewModel
import auth.AuthSession

/**
 * The sign-in state's view model that app.di.viewmodels.ViewModelModules builds, written from that list (its only
 * caller): it holds the session and nothing reads more of it.
 */
class AuthSessionViewModel(val authSession: AuthSession) : ViewModel()
