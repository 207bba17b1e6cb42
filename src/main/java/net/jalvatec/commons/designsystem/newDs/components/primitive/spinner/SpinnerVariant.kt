/*
 * Four spinner variants: Adaptive and Static, each in a Default or Invert form.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.spinner

enum class SpinnerVariant { AdaptiveDefault, AdaptiveInvert, StaticDefault, StaticInvert }
