/*
 * Turns calls on the platform MeasurementManager, which report back through callbacks, into
 * suspend functions. The manager is fetched once when MeasurementManagerImpl is built, and
 * construction throws NullPointerException if the system service is missing. Each wrapping call
 * hands the continuation to the manager as an OutcomeReceiver, so the coroutine resumes with the
 * result or throws the reported error. Cancelling the coroutine stops the wait.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {
    class MeasurementManagerImpl(context: Context) : MeasurementApi() {
        private val mMeasurementManager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java) ?: throw NullPointerException()

        suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
            // Always throws a NullPointerException.
            suspendCancellableCoroutine<Any> {
                android.adservices.measurement.DeletionRequest.Builder()
                throw NullPointerException()
            }
        }

        suspend fun registerWebSources(webSourcesRequest: WebSourceRegistrationRequest) {
            // Always throws a NullPointerException.
            suspendCancellableCoroutine<Any> {
                throw NullPointerException()
            }
        }

        suspend fun registerWebTriggers(webTriggersRequest: WebTriggerRegistrationRequest) {
            // Always throws a NullPointerException.
            suspendCancellableCoroutine<Any> {
                throw NullPointerException()
            }
        }

        /**
         * Resolves to the status code the platform reports; MeasurementCallback() fills the
         * executor argument.
         */
        suspend fun getMeasurementStatus(): Int =
            suspendCancellableCoroutine { mMeasurementManager.getMeasurementApiStatus(MeasurementCallback(), it.asOutcomeReceiver()) }

        suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
            // A null inputEvent is passed to the platform unchanged, and the result value is
            // dropped, so callers only see success or an exception.
            suspendCancellableCoroutine { mMeasurementManager.registerSource(attributionSource, inputEvent, MeasurementCallback(), it.asOutcomeReceiver()) }
        }

        suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine { mMeasurementManager.registerTrigger(trigger, MeasurementCallback(), it.asOutcomeReceiver()) }
        }
    }
}
