package androidx.compose.foundation

class v0_2 : androidx.compose.ui.node.h() {
    /**
     * Starts null and stays null until assigned, so readers must handle null.
     */
    @JvmField
    var q: androidx.compose.ui.node.e_2? = null
}
