package net.jalvatec.commons.designsystem.newDs.components.cards.collection

/** The collection carousel's state: Loaded shows the cards, any other the skeletons. */
enum class CarouselCollectionLoadState { Loading, Loaded }
