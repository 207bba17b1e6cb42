package net.jalvatec.newplayer.presentation.encryption

import androidx.lifecycle.ViewModel
import usecase.EncryptionUseCase

/**
 * The encrypted offline player's view model that commons/di viewModelModules binds, over the downloads' key use case
 * (written from that module, its only caller in the build).
 */
class EncryptionViewModel(val repository: EncryptionUseCase) : ViewModel()
