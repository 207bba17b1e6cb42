package co.cytadex.base

import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

/**
 * Base [ViewModel] that can resolve dependencies through Koin.
 */
abstract class BaseViewModel2 : ViewModel(), KoinComponent
