/*
 * Checks the hand-over from PsActivity.start() to the screen it opens. A 30 by 40 PNG is written
 * to app storage, start() is called from a plain Activity, and the intent Robolectric recorded is
 * used to build PsActivity. Height 40 differs from the width, so it shows that the file's own size
 * reached iv_picture.
 */
package tai.mengzhu.circle.activty

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.nys.seo.tet.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PsActivityTest {

    @Test
    fun startShowsThePictureAtPath() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "p.png")
        file.outputStream().use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Only built, not created: that is enough for startActivity, which Robolectric records
        // instead of running.
        val caller = Robolectric.buildActivity(Activity::class.java).get()
        PsActivity.start(caller, file.path)
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(PsActivity::class.java, intent).setup().get()
        val bitmap = (activity.findViewById<ImageView>(R.id.iv_picture).drawable as BitmapDrawable).bitmap
        assertEquals(40, bitmap.height)
    }
}
