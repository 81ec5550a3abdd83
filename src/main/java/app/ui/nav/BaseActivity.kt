package app.ui.nav

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 *  Base activity for all.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // Subclasses get the context ViewPumpContextWrapper returns for newBase, not newBase itself.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
