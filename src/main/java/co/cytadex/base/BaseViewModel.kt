package co.cytadex.base

import androidx.lifecycle.x0_2
import app.result2.d_2

/**
 * Abstract base for view models, carrying the d_2 annotation.
 */
@d_2
abstract class BaseViewModel : x0_2()
