package net.jalvatec.commons.designsystem.newDs.components.actor

/** A card's press state (valralix `Banner`): Press draws the pressed overlay. */
enum class Interaction { Rest, Press }
