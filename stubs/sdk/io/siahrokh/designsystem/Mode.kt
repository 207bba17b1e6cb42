// Stand-in for the in-house design-system library io.siahrokh.designsystem (not served by any registry):
// Mode is the display mode a product theme is built for, with the constants the app names.
package io.siahrokh.designsystem

enum class Mode { Base, Daylight, Media }
