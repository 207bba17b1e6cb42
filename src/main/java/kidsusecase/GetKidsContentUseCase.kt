package kidsusecase

/** A kids content's page as the tabs and the player read it (GetKidsContentUseCaseImpl): related, seasons, all sections, main info. */
interface GetKidsContentUseCase {
    suspend fun invoke(params: String): Result<List<Any>>
}
