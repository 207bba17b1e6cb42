package clicks

import co.cytadex.floatplayer.ui.FloatPlayerFragment

/** The mini player's play/pause button, which does what the controller's does (written from its caller). */
class MiniPlayPauseClickListener(fragment: FloatPlayerFragment, kind: Int) : android.view.View.OnClickListener by PlayPauseClickListener(fragment, kind)
