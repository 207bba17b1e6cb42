package net.jalvatec.commons.designsystem.newDs.components.slideshow

/** A slideshow bullet's look: the current page, a page beside it, or any other. */
enum class BulletState { ACTIVE, DEFAULT, COMPLETED }
