/*
 * Stores five untyped values from either constructor and casts them only when they are used.
 * onPlayerEvent writes three of them as text into a modal host's views and wires debounced clicks,
 * while getRoot returns binding as a layout chosen by kind. Stored types are never checked, so
 * each use relies on callers passing matching types.
 */
package co.cytadex.television.presentation.fragments.episode

import android.view.View
import android.widget.LinearLayout
import androidx.compose.animation.core.m1_2
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytadex.general.utils.setOnDebouncedClickListener
import androidx.viewbinding.ViewBinding
import modal.ModalHost
import player.events.PlayerEventListener
import resolution.AnnotationResolver
import resolution.ParameterResolver
import typeresolution.ContextTypeResolver

class EpisodeItemHolder : PlayerEventListener, ViewBinding {

    val binding: Any?
    val resolver: Any?
    val argument: Any?
    val callback: Any?
    val kind: Int

    constructor(binding: Any?, resolver: Any?, argument: Any?, callback: Any?, kind: Int) {
        this.kind = kind
        this.binding = binding
        this.resolver = resolver
        this.argument = argument
        this.callback = callback
    }

    constructor(
        annotationResolver: AnnotationResolver?,
        typeParameterResolver: ParameterResolver,
        delegate: Lazy<*>?,
    ) {
        // This form always sets kind 1, so getRoot treats binding as a ConstraintLayout.
        this.kind = 1
        this.binding = annotationResolver
        this.resolver = typeParameterResolver
        this.argument = delegate
        this.callback = ContextTypeResolver(this, typeParameterResolver)
    }

    override fun onPlayerEvent(modalHost: ModalHost, onClose: () -> Unit) {
        val host = if (m1_2.isNotNull(modalHost)) modalHost else null
        if (host != null) {
            host.titleView.text = binding as String?
            host.subtitleView.text = resolver as String?
            val fragment = callback as FloatEpisodeFragment
            host.subtitleView.setOnDebouncedClickListener { fragment.onSubtitleClick() }
            host.descriptionView.text = argument as String?
            host.descriptionView.setOnDebouncedClickListener(ResetAction)
        }
    }

    /**
     * Kind 2 expects a LinearLayout; any other kind, 1 included, expects a ConstraintLayout, and a
     * mismatch throws ClassCastException.
     */
    override fun getRoot(): View = when (kind) {
        2 -> binding as LinearLayout
        else -> binding as ConstraintLayout
    }
}
