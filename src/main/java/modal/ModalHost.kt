package modal

/**
 * The host a gesture modal hands its player-event listener (`player.events.PlayerEventListener`);
 * no file held it. Written without members, as no caller in the build reads any.
 */
interface ModalHost
