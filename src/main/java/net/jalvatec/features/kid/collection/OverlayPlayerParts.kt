package net.jalvatec.features.kid.collection

/**
 * The older overlay player's controls and events, as the page's lazy parts build them (case 0 of
 * ValbeNixRewindAction and ValbeNixSeekbarAction); written from those calls, which use nothing of them
 * beyond building one.
 */
class PlayerControls

class PlayerEvents
