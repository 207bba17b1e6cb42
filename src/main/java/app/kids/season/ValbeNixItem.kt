package app.kids.season

/** One line of a kids series tab: an episode, a title or the empty placeholder. */
sealed interface ValbeNixItem
