/*
 * Hosts the report screen by reading the report arguments bundle from the launching intent. On
 * first creation it places a ReportFragment carrying those arguments into the flReport container.
 */
package com.miravio.darukhane.ui.screen.report

import android.os.Bundle
import android.widget.Toast

import com.miravio.darukhane.R
import app.ui.nav.BaseActivity
import ui.screen.report.ReportFragmentArgs

class ReportActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)

        // Without the args_report extra, a toast is shown and onCreate returns early, so no
        // fragment is added to the already inflated layout.
        val data = intent.getBundleExtra("args_report") ?: let {
            Toast.makeText(this, "Something is wrong!", Toast.LENGTH_SHORT).show();
            return
        }

        val args = ReportFragmentArgs.fromBundle(data)


        // A recreated activity keeps the fragment that the system restored.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().let { transaction ->

            val reportFragment = ReportFragment().apply {
                arguments = args.toBundle()
            }

            transaction.replace(R.id.flReport, reportFragment)
            // The entry goes on the back stack, but Back never pops it because onBackPressed
            // finishes the whole activity.
            transaction.addToBackStack(null)
            transaction.commit()
        }

    }

    /**
     * Back always finishes the activity, instead of popping the fragment
     * back stack.
     */
    override fun onBackPressed() {
        finish()
    }
}
