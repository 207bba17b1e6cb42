// Stand-in for the in-house design-system library io.siahrokh.designsystem (not served by any registry):
// Tone is the tone (dark or light) of a product theme, with the constants the app names.
package io.siahrokh.designsystem

enum class Tone { Dark, Light }
