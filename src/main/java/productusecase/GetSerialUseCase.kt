package productusecase

import app.movie.model.Serial
import request.SerialRequest

/** One page of a serial's episodes in a season, with the seasons it has (GetSerialUseCaseImpl). */
interface GetSerialUseCase {
    suspend operator fun invoke(request: SerialRequest): Result<Serial>
}
