/*
 * Base for the app's screens that fixes the setup order in onCreate: the layout from getLayoutId()
 * is set before initData() runs, so subclasses can find their views there. Every system back press
 * goes to doOnBackPressed(), which finishes the screen unless a subclass overrides it.
 */
package tai.mengzhu.circle.ad

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the screens: the content view comes from getLayoutId(), then initData() runs; the system
 * back goes through doOnBackPressed().
 */
abstract class AdActivity : AppCompatActivity() {

    protected val activity: AdActivity get() = this
    protected val context: Context get() = this

    protected abstract fun getLayoutId(): Int

    protected abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // The callback is tied to this activity's lifecycle and enabled from the start, so it
        // replaces the default back handling while the screen lives.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = doOnBackPressed()
        })
        initData()
    }

    protected open fun doOnBackPressed() = finish()

    /**
     * Ad stand-in: this build has no ad network, so both banner containers stay empty.
     */
    protected fun loadBannerAd(bannerView: FrameLayout, bannerView2: FrameLayout) {
        Log.i("AdActivity", "no ad network in this build: banners stay empty")
    }
}
