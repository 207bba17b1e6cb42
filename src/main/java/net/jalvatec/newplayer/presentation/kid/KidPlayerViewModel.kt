package net.jalvatec.newplayer.presentation.kid

import androidx.lifecycle.ViewModel

/**
 * The kids player's view model that commons/di viewModelModules binds (written from that module, its only caller in
 * the build: the player, KidPlayerFragment, is out).
 */
class KidPlayerViewModel : ViewModel()
