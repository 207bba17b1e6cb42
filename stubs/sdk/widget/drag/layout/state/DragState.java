// Stand-in for the drag panel library the older main screen's player is built on (not served by the registry; its
// obfuscated name in the code was h.c.a.a): where the panel stands.
package widget.drag.layout.state;

public enum DragState {
    MAX, MIN, CLOSE
}
