package app.settings2

/** The settings type SharedPreferencesSettings implements; nothing reads a member of it. */
interface Settings
