package co.cytadex.base

import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

/**
 * Abstract base for view models, which can resolve dependencies through Koin.
 */
abstract class BaseViewModel : ViewModel(), KoinComponent
