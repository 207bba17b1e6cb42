package settings

import app.config3.Setting

/** The player's stored settings. */
object KeyName {
    val LAST_VISITED_POSITION = Setting.IntSetting(0, "last_visited_position")
}
