/*
 * Boots the app as a launcher would and saves a picture of its first screen. It asserts nothing,
 * so it fails only when a step throws. The launch intent comes from the package manager,
 * Robolectric runs that activity through its full setup, and the main looper is drained so posted
 * work finishes. The window's decor view is then drawn into a bitmap and written as a PNG.
 */
package tai.mengzhu.circle

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's host here: resolves the launcher activity from the manifest as a phone's launcher does,
 * shows it under Robolectric and saves a picture of the screen to target/screen.png.
 * Run with: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        // createBitmap rejects a zero width or height, so this relies on the layout done during
        // setup() and the idle.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${type.name} shown; screen saved to target/screen.png")
    }
}
