/*
 * A source of avatars, emitted as results that each hold a list or a failure.
 */
package domain

import com.jalvatec.kmp.profile.data.model.Avatar
import kotlinx.coroutines.flow.Flow

interface AvatarRepository {
    operator fun invoke(): Flow<Result<ArrayList<Avatar>>>
}
