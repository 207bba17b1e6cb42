package co.cytadex.webview.presentation

import androidx.lifecycle.ViewModel

/**
 * The web page's view model that commons/di viewModelModules binds (written from that module, its only caller in
 * this version: no screen of it reads the view model).
 */
class WebViewViewModel : ViewModel()
