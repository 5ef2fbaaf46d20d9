/*
 * Gives the web fragments their WebView clients. FragmentWebClient shows the fragment's progress
 * bar while a page loads, and ProgressChromeClient adds nothing to the default.
 */
package app.web

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import hpandro.java.infosec.backdooor3.R

/** Shows the fragment's progress bar while a page loads. */
class FragmentWebClient(val fragment: Fragment) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = showProgress(View.VISIBLE)

    override fun onPageFinished(view: WebView, url: String?) = showProgress(View.GONE)

    private fun showProgress(visibility: Int) {
        // Both lookups are null-safe, so a callback that comes after the fragment's view is gone,
        // or in a layout without the bar, changes nothing.
        fragment.view?.findViewById<View>(R.id.mProgressBar)?.visibility = visibility
    }
}

class ProgressChromeClient : WebChromeClient()
