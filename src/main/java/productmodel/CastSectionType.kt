package productmodel

/** Which of a product's people rows a section shows (ProductComposablesKt's ActorSection): the cast or the crew. */
sealed class CastSectionType {
    object Actors : CastSectionType()
    object Crew : CastSectionType()
}
