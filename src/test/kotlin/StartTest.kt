/*
 * Robolectric tests of how MainActivity starts: the Home page's URL, user agent and progress bar,
 * the offline panel, and the CTF and Task buttons. start() takes the activity through its full
 * lifecycle. awaitMain keeps running the main looper until a condition holds, for work that
 * completes later.
 */
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.view.View
import app.web.CtfWebFragment
import app.web.HomeWebFragment
import hpandro.java.infosec.backdoor3.activity.MainActivity
import hpandro.java.infosec.backdoor3.activity.TaskActivity
import hpandro.java.infosec.backdooor3.R
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun awaitMain(done: () -> Boolean) {
    // Polls for up to 10000 ms, idling the main looper every 20 ms so posted work can run. The
    // final assert turns a timeout into a test failure instead of a hang.
    val deadline = System.currentTimeMillis() + 10000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(done())
}

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun page(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)

    @Test
    fun homePageLoadsWithProgressUntilDone() {
        val page = page(start()) as HomeWebFragment
        val web = shadowOf(page.webView)
        assertEquals("http://challenge-site.example/bd3.php", web.lastLoadedUrl)
        assertEquals("hpAndro", page.webView!!.settings.userAgentString)
        assertEquals(View.VISIBLE, page.progressBar!!.visibility)
        // Robolectric's WebView loads nothing, so the test calls onPageFinished itself to see the
        // bar hidden.
        web.webViewClient.onPageFinished(page.webView, web.lastLoadedUrl)
        assertEquals(View.GONE, page.progressBar!!.visibility)
    }

    @Test
    fun offlineShowsNoInternetPanel() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // Without an active network, the Home page shows its offline panel and loads no URL.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val page = page(start()) as HomeWebFragment
        assertEquals(View.VISIBLE, page.internetLayout!!.visibility)
        assertNull(shadowOf(page.webView).lastLoadedUrl)
        // The no-internet image appears only after main-looper work runs, so the test waits for
        // it.
        awaitMain { page.noInternetImage!!.drawable != null }
    }

    @Test
    fun ctfAndTaskButtons() {
        val activity = start()
        activity.findViewById<View>(R.id.btnCtf)!!.performClick()
        // The button commits a fragment transaction, and that transaction runs only once the main
        // looper is idled.
        shadowOf(getMainLooper()).idle()
        assertEquals("http://ctf.challenge-site.example/", shadowOf((page(activity) as CtfWebFragment).webView).lastLoadedUrl)
        activity.findViewById<View>(R.id.btnTask)!!.performClick()
        assertEquals(TaskActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
