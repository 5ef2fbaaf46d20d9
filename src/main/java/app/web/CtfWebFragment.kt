/*
 * Fragment that shows one fixed web page in a WebView, or a "no internet" image if the device is
 * offline. onCreateView inflates fragment_info and keeps its four views in the public fields. It
 * then sets up the WebView and attaches FragmentWebClient and ProgressChromeClient. Finally it
 * checks the active network once and either starts the page load or shows the offline layout.
 * There is no retry: the network is checked only when the view is created.
 */
package app.web

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import hpandro.java.infosec.backdooor3.R

/**
 * All four view fields stay null until onCreateView assigns them, so code outside that method must
 * not assume they are set.
 */
class CtfWebFragment : Fragment() {
    var webView: WebView? = null
    var progressBar: ProgressBar? = null
    var internetLayout: RelativeLayout? = null
    var noInternetImage: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_info, container, false)
        // Each cast throws if fragment_info lacks the id or the view there is of another type.
        internetLayout = view.findViewById<View>(R.id.relInternet) as RelativeLayout
        noInternetImage = view.findViewById<View>(R.id.ivNoInternet) as ImageView
        progressBar = view.findViewById<View>(R.id.mProgressBar) as ProgressBar
        webView = view.findViewById<View>(R.id.mWebView) as WebView

        //webView settings
        val settings = webView!!.settings
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = false
        settings.setSupportZoom(false)
        settings.builtInZoomControls = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // With LOAD_NO_CACHE, every load goes to the network and no cached copy is used.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.domStorageEnabled = true
        //check sdk version for layer type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            webView!!.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        webView!!.webViewClient = FragmentWebClient(this)
        webView!!.webChromeClient = ProgressChromeClient()
        // activity!! throws if the fragment is not attached to an activity when its view is
        // created.
        val cm = activity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.isActiveNetworkMetered
        // activeNetworkInfo is null when there is no default network. Both that case and a network
        // that is not connected take the offline branch.
        val networkInfo = cm.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            webView!!.loadUrl("http://ctf.challenge-site.example/")
        } else {
            //unable to connect
            internetLayout!!.visibility = RelativeLayout.VISIBLE
            // Glide loads the raw no_internet resource into the image view asynchronously, tied to
            // this fragment's lifecycle.
            Glide.with(this).load(R.raw.no_internet).into(noInternetImage!!)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
