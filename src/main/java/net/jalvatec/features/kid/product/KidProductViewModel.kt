package net.jalvatec.features.kid.product

import androidx.lifecycle.ViewModel

/**
 * The kids products-by-tag sheet's view model that commons/di viewModelModules binds (written from that module, its
 * only caller in the build: the sheet, KidsProductBottomSheet, is out).
 */
class KidProductViewModel : ViewModel()
