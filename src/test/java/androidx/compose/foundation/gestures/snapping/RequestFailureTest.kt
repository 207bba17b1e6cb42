package androidx.compose.foundation.gestures.snapping

import com.jalvatec.kmp.network.exception.ErrorMessages
import com.jalvatec.kmp.network.exception.JalvatecException
import java.io.IOException
import java.net.SocketTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Test

/** The failures the remote sources return for request errors (d_2 and the per-exception helpers). */
class RequestFailureTest {

    @Test
    fun givenTextKeepsStatus() {
        // The 403/429 and 451 branches pass the server's message or the region notice with the code.
        assertEquals(JalvatecException("region", 451), d_2.G(451, IOException(), "region"))
    }

    @Test
    fun textFollowsExceptionType() {
        val messages = ErrorMessages.messages
        assertEquals(JalvatecException(messages.getValue("SocketTimeoutException"), 0), d_2.H(0, 3, SocketTimeoutException()))
        assertEquals(JalvatecException(messages.getValue("ServerResponseException"), 503), d_2.H(503, 1, ServerResponseException()))
        // A type ErrorMessages does not list gets the general text.
        assertEquals(JalvatecException(messages.getValue("Exception"), 0), d_2.H(0, 3, IllegalStateException()))
    }

    @Test
    fun helperReturnsFailure() {
        val result = androidx.compose.foundation.text.selection.r_2.l(SocketTimeoutException(), SocketTimeoutException(), 0, 3)
        assertEquals(ErrorMessages.messages.getValue("SocketTimeoutException"), (result.exceptionOrNull() as JalvatecException).errorMessage)
    }

    // Named like Ktor's, since the text is looked up by simple class name.
    private class ServerResponseException : Exception()
}
