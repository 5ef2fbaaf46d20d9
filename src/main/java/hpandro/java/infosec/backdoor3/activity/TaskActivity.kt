/*
 * Hosts the log-in form and hands both of its buttons to ClickHandler, which tells them apart only
 * by the first argument. It also gives the presenter and the tests a cached view lookup.
 */
package hpandro.java.infosec.backdoor3.activity

import android.app.Activity
import android.os.Bundle
import android.view.View

import app.backdoor.flags.core.presenter.LoginPresenter

import hpandro.java.infosec.backdooor3.R

import unnamed.ClickHandler

/** The task screen: a log-in that requests the flag. */
class TaskActivity : Activity() {
    lateinit var presenter: LoginPresenter
    private val cachedViews = HashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task)
        presenter = LoginPresenter(this)
        findCachedView(R.id.btnBack).setOnClickListener(ClickHandler(0, this))
        findCachedView(R.id.btnSubmit).setOnClickListener(ClickHandler(1, this))
    }

    /**
     * The !! makes an id that is missing from the layout throw on its first lookup. Found views
     * stay cached for the activity's lifetime.
     */
    fun findCachedView(id: Int): View = cachedViews.getOrPut(id) { findViewById<View>(id)!! }
}
