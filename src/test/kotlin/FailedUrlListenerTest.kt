/*
 * Checks how FailedUrlListener, given a URL and a LoadCallback, handles a LoadError. It should log
 * exactly one error line under the Log2 tag and then report the failure with a null result.
 */
import android.util.Log
import app.core.base.common.impl.net.LoadError
import app.core.base.common.util.Log2
import app.net.loader.FailedUrlListener
import app.net.loader.LoadCallback
import org.junit.Assert.assertEquals
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class FailedUrlListenerTest {
    @Test
    fun failureIsLoggedAndReportedAsNull() {
        val results = ArrayList<Any?>()
        FailedUrlListener("http://challenge-site.example/x", LoadCallback { results.add(it) }).onError(LoadError("timed out"))
        val log = ShadowLog.getLogsForTag(Log2.TAG).single()
        assertEquals(Log.ERROR, log.type)
        // The expected text is "Failed to load URL: ", the URL, a newline, and then the error's
        // toString, which is its class name, a colon and its message.
        assertEquals("Failed to load URL: http://challenge-site.example/x\napp.core.base.common.impl.net.LoadError: timed out", log.msg)
        assertEquals(listOf(null), results)
    }
}
