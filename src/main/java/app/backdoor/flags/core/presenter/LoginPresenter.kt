/*
 * Turns the flag request's outcome into UI on TaskActivity. The two Consumer classes are RxJava
 * callbacks that forward either the response body or the error to the presenter. For each outcome,
 * the presenter first hides the progress view. It then shows the body's text in a dialog with a
 * Copy button, or toasts the error message.
 */
package app.backdoor.flags.core.presenter

import android.app.AlertDialog
import android.view.View
import android.widget.Toast

import app.ads.FlagCopyListener

import hpandro.java.infosec.backdoor3.activity.TaskActivity
import hpandro.java.infosec.backdooor3.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import okhttp3.ResponseBody

/** Shows the flag server's answer on the task screen. */
class LoginPresenter(val activity: TaskActivity) {
    @JvmField
    val disposables = CompositeDisposable()

    fun showFlag(flag: String) {
        activity.findCachedView(R.id.progress).visibility = View.GONE
        AlertDialog.Builder(activity).setMessage(flag)
            .setPositiveButton("Copy", FlagCopyListener(activity, flag)).show()
    }

    fun showError(error: Throwable) {
        activity.findCachedView(R.id.progress).visibility = View.GONE
        // A non-2xx answer arrives as Retrofit's HttpException, so a missing task toasts a message
        // such as "HTTP 404 Not Found", as the tests expect.
        Toast.makeText(activity, error.message, Toast.LENGTH_LONG).show()
    }
}

class LoginNextObserver(val presenter: LoginPresenter) : Consumer<ResponseBody> {
    /**
     * string() reads the whole body and closes it, so the body can be read only once.
     */
    override fun accept(body: ResponseBody) = presenter.showFlag(body.string())
}

class LoginErrorObserver(val presenter: LoginPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = presenter.showError(error)
}
