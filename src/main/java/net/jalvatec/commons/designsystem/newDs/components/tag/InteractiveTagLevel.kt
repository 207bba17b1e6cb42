/*
 * Interactive tag levels Primary, Secondary and Info, with ordinals 0 to 2.
 */
package net.jalvatec.commons.designsystem.newDs.components.tag

enum class InteractiveTagLevel { Primary, Secondary, Info }
