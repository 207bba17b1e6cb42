package mapper

/**
 * The session rows' mapper that LoginSessionViewModel is handed (its sessionUiMapper); written from that caller, which
 * reads none of its members: the rows come mapped from GetLoginSessionsUseCase.
 */
class DefaultStateHolder
