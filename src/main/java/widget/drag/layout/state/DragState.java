package widget.drag.layout.state;

/**
 * Where the main screen's draggable player stands: closed, minimized at the bottom or maximized.
 */
public enum DragState {
    CLOSE, MIN, MAX
}
