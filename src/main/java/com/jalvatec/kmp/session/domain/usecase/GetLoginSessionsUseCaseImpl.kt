/*
 * Turns each repository emission of active sessions into one Result of display-ready SessionDetail
 * items. Every upstream item yields exactly one downstream item, and failures are re-emitted as
 * JalvatecException rather than thrown.
 */
package com.jalvatec.kmp.session.domain.usecase

import app.session.repository.SessionRepository
import app.session2.SessionDetail
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.jalvatec.R
import saman.zamani.persiandate.PersianDate

class GetLoginSessionsUseCaseImpl(
    private val repository: SessionRepository
) : GetLoginSessionsUseCase {
    override fun invoke(): Flow<Result<List<SessionDetail>>> {
        return flow {
            repository.getActiveSessions().collect { result ->
                val exception = result.exceptionOrNull()
                if (exception != null) {
                    // Non-Jalvatec errors are wrapped so callers only see JalvatecException
                    if (exception is JalvatecException) {
                        emit(Result.failure(exception))
                    } else {
                        // Other errors become a JalvatecException with code 0 that keeps only the
                        // message text, because the original exception itself is not passed along.
                        emit(Result.failure(JalvatecException(exception.message ?: "", 0)))
                    }
                    // This skips only the current emission, so collection goes on with later
                    // repository results.
                    return@collect
                }
                // Each session maps to one SessionDetail, in repository order.
                val sessions = result.getOrNull()!!.data.toList().map { session ->
                    val date = PersianDate(session.last_activity * 1000)
                    // The Solar Hijri year, month and day are printed without zero padding, so
                    // month 3 prints as 3, not 03.
                    val dateString = "${date.shYear}/${date.shMonth}/${date.shDay}"
                    SessionDetail(
                        id = session.id,
                        jwtId = session.jti,
                        lastActivity = "آخرین بازدید $dateString",
                        sessionName = session.name.takeIf { it.isNullOrEmpty().not() } ?: "ناشناخته",
                        icon = when (session.icon?.lowercase()) {
                            "tv" -> R.drawable.ic_tv_device_5_9pp
                            "web" -> R.drawable.ic_web_device_5_9pp
                            "all" -> R.drawable.ic_all_device_5_9pp
                            "mobile" -> R.drawable.ic_mobile_device_5_9pp
                            else -> R.drawable.ic_unknown_device_5_9pp
                        },
                        isLoading = false
                    )
                }
                emit(Result.success(sessions))
            }
        }
    }
}
