/*
 * Robolectric tests of the task screen's log-in, run against a local FlagServer that serves the
 * entries of flags. logIn starts MainActivity, follows its Task button into a TaskActivity built
 * from that intent, fills in the form and submits it. The tests cover the flag dialog and its Copy
 * button, a 404 for an unknown task, refused credentials, and an emptied credentials table.
 */
import android.app.AlertDialog
import android.content.ClipboardManager
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import app.backdoor.flags.core.database.DatabaseHelper
import app.backdoor.flags.core.database.FlagsContract
import hpandro.java.infosec.backdoor3.activity.TaskActivity
import hpandro.java.infosec.backdooor3.R
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
class TaskTest {
    companion object {
        /**
         * This is a concurrent map because the server's handler thread reads it while the tests
         * write it.
         */
        val flags = ConcurrentHashMap<String, String>()

        // ApiClient reads it once a run; only this class reaches ApiClient.
        @JvmStatic
        @BeforeClass
        fun startFlagServer() {
            // Port 0 lets the system choose a free port, and the chosen port goes into the base
            // URL that ApiClient reads.
            System.setProperty("api.base.url", "http://127.0.0.1:${FlagServer.start(0, flags).address.port}/")
        }
    }

    private fun logIn(userName: String, password: String): TaskActivity {
        val main = start()
        main.findViewById<View>(R.id.btnTask)!!.performClick()
        val task = Robolectric.buildActivity(TaskActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        (task.findCachedView(R.id.edtUserName) as EditText).setText(userName)
        (task.findCachedView(R.id.edtPassword) as EditText).setText(password)
        task.findCachedView(R.id.btnSubmit).performClick()
        return task
    }

    @Test
    fun storedCredentialsShowTheFlagToCopy() {
        // bdoor3 is the task id the app asks for, so the server answers with this value.
        flags["bdoor3"] = "FLAG{test-only}"
        val task = logIn("admin", "b4ckd00r3")
        // Right after submit, the progress view is showing and the response has not yet arrived.
        assertEquals(View.VISIBLE, task.findCachedView(R.id.progress).visibility)
        awaitMain { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("FLAG{test-only}", shadowOf(dialog).message)
        assertEquals(View.GONE, task.findCachedView(R.id.progress).visibility)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(getMainLooper()).idle()
        val clipboard = task.getSystemService(ClipboardManager::class.java)!!
        assertEquals("FLAG{test-only}", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Flag copied successfully.", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun unknownTaskHidesProgressAndSaysWhy() {
        // With no flags, the server answers 404, which reaches the presenter as an error whose
        // message is toasted.
        flags.clear()
        val task = logIn("admin", "b4ckd00r3")
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("HTTP 404 Not Found", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, task.findCachedView(R.id.progress).visibility)
    }

    @Test
    fun wrongOrEmptyCredentialsAreRefused() {
        // These asserts run without waiting, so the refusal happens before any request is made; an
        // empty user name is refused even with the right password.
        logIn("admin", "wrong")
        assertEquals("Please enter valid data!", ShadowToast.getTextOfLatestToast())
        // Clears the first toast so that the second assert cannot pass on it.
        ShadowToast.reset()
        logIn("", "b4ckd00r3")
        assertEquals("Please enter valid data!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyTableSaysNoDataAndBackCloses() {
        // Deleting the seeded row leaves no stored credentials, which the screen reports as "No
        // data to show".
        DatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase.delete(FlagsContract.TABLE_NAME, null, null)
        val task = logIn("admin", "b4ckd00r3")
        assertEquals("No data to show", ShadowToast.getTextOfLatestToast())
        task.findCachedView(R.id.btnBack).performClick()
        assertTrue(task.isFinishing)
    }
}
