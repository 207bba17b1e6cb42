package net.jalvatec.commons.designsystem.newDs.components.empty

enum class ErrorVariant { Carousel }
