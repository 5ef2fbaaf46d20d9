/*
 * Launcher activity that swaps web pages into its container. It shows the Home page on first start
 * and on the Home button, and the CTF page on its button, while the Task button opens
 * TaskActivity.
 */
package hpandro.java.infosec.backdoor3.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.web.CtfWebFragment
import app.web.HomeWebFragment

import hpandro.java.infosec.backdooor3.R

/** The launcher: the Home and CTF pages, and the way to the task screen. */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // This is skipped on recreation because the fragment manager restores the page that was
        // showing, and adding Home here would replace it.
        if (savedInstanceState == null) show(HomeWebFragment())
        findViewById<View>(R.id.btnHome)!!.setOnClickListener { show(HomeWebFragment()) }
        findViewById<View>(R.id.btnCtf)!!.setOnClickListener { show(CtfWebFragment()) }
        findViewById<View>(R.id.btnTask)!!.setOnClickListener { startActivity(Intent(this, TaskActivity::class.java)) }
    }

    private fun show(page: Fragment) = supportFragmentManager.beginTransaction().replace(R.id.container, page).commit()
}
