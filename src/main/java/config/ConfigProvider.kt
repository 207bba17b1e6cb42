package config

/**
 * The app's settings that the players and the live page are built with; Koin makes one with no
 * arguments.
 */
class ConfigProvider
