package app.contextmenu

/** What a menu item's click runs in; no caller reads anything from it. */
interface MenuActionScope
