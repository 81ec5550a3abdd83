package app.ui.nav

import android.content.Context
import p.c.c.m
import u.a.a.a.f

/**
 *  Base activity for all.
 */
abstract class BaseActivity : m() {

    override fun attachBaseContext(newBase: Context) {
        // Subclasses get the context f returns for newBase, not newBase itself.
        super.attachBaseContext(f(newBase, null))
    }
}
