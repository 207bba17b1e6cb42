/*
 * Display contract driven by the player presenter: loading state, fullscreen switches and messages
 * for the user.
 */
package net.jalvatec.player.player_activity;

public interface PlayerActivityView {
    enum LOADING_STATE {WAITING, FAILED, SUCCESS}

    void fullscreen();

    void exitFullscreen();

    void updateView(Object model, LOADING_STATE state);

    void handleMessage(int code, String message);
}
