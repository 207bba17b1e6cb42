package net.jalvatec.commons.designsystem.newDs.components.primitive.spinner

enum class SpinnerVariant { AdaptiveDefault, AdaptiveInvert, StaticDefault, PRIMARY, PRIMARY_NEGATIVE, PRIMARY_STATIC, PRIMARY_STATIC_NEGATIVE }
