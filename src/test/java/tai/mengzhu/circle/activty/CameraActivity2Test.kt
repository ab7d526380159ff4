/*
 * Robolectric tests of the camera screen, driven through its buttons. The tests check the camera
 * view in fl_camera, the icons, the "sp_camear" preferences and the activity started next.
 * launch() grants storage and camera permissions unless told not to, runs the full setup and moves
 * the main looper on one second. Each test therefore starts from a resumed screen. Lists and the
 * size popup are laid out by hand so their rows exist to be clicked.
 */
package tai.mengzhu.circle.activty

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nys.seo.tet.R
import com.zero.magicshow.core.filter.utils.MagicFilterType
import com.zero.magicshow.core.widget.MagicCameraView2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tai.mengzhu.circle.entity.RefreshWorkEvent
import tai.mengzhu.circle.entity.TabModel
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CameraActivity2Test {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric gives each test fresh app data, so every test starts with this file empty, which
     * sizeInUseChangesNothing relies on.
     */
    private val prefs = app.getSharedPreferences("sp_camear", Context.MODE_PRIVATE)
    private val permissions = arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

    /**
     * extras runs on the Intent before launch, so a test can add pos, type or filterType. Granting
     * comes first so the screen already holds the permissions when it is created.
     */
    private fun launch(grant: Boolean = true, extras: Intent.() -> Unit = {}): CameraActivity2 {
        if (grant) shadowOf(app).grantPermissions(*permissions)
        val intent = Intent(app, CameraActivity2::class.java).apply(extras)
        return Robolectric.buildActivity(CameraActivity2::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Advances the main looper's clock one second at a time, running every task that falls due;
     * idle(2) moves it on two seconds.
     */
    private fun idle(seconds: Int = 1) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /**
     * getChildAt(0) gives null for an empty container and the nullable cast lets that through, so
     * null means no preview was added. A child of another type would throw.
     */
    private fun Activity.camera() = findViewById<FrameLayout>(R.id.fl_camera).getChildAt(0) as MagicCameraView2?

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /**
     * createdFromResId is the resource id Robolectric records when a drawable is loaded, so icons
     * are compared by resource id.
     */
    private fun Activity.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    /**
     * Measures and lays the list out at the given width and 200 px high so it binds the rows that
     * fit. At 100 px wide few rows fit, so the first visible position reveals where the list was
     * scrolled to.
     */
    private fun Activity.laidOutList(listId: Int, width: Int) = findViewById<RecyclerView>(listId).apply {
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        layout(0, 0, width, 200)
    }

    private fun Activity.clickRow(listId: Int, position: Int) {
        // At 2000 px wide the rows the tests click are bound; the !! fails the test when the
        // position has no bound holder.
        laidOutList(listId, 2000).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun Activity.ratio() = (findViewById<View>(R.id.fl_camera_container).layoutParams as ConstraintLayout.LayoutParams).dimensionRatio

    private fun Activity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** Picks the size at index in the size menu's quick action. */
    private fun Activity.pickSize(index: Int) {
        click(R.id.qib_size)
        val popup = shadowOf(app).latestPopupWindow
        // Measured and laid out by hand so the list inside gets a size before it is searched and
        // clicked.
        popup.contentView.measure(0, 0)
        popup.contentView.layout(0, 0, 1000, 200)
        fun find(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val list = find(popup.contentView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1000, 200)
        // getChildAt counts the list's child views, which match adapter positions only while the
        // list shows its first entry at the top.
        list.getChildAt(index).performClick()
        idle()
        assertFalse(popup.isShowing)
    }

    private fun startedPicture(activity: Activity): String {
        // nextStartedActivity also removes that intent from Robolectric's queue, so a second call
        // would look at the next started activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PsActivity::class.java.name, started.component!!.className)
        assertTrue(activity.isFinishing)
        return started.getStringExtra("path")!!
    }

    @Test
    fun openShowsTheModeShutterAndOpensThePreview() {
        val activity = launch()
        assertEquals(TabModel.getData()[0].img, activity.icon(R.id.qib_take_photo))
        assertEquals(MagicFilterType.NONE, activity.camera()!!.filter)
        assertFalse(activity.visible(R.id.cl_filter))
    }

    @Test
    fun modeTenShowsThePlainShutter() {
        assertEquals(R.mipmap.ic_camera_shoot, launch { putExtra("type", 10) }.icon(R.id.qib_take_photo))
    }

    @Test
    fun previewStaysClosedUntilPermissionsAreGranted() {
        val activity = launch(grant = false)
        assertNull(activity.camera())
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(*permissions)
        // IntArray(2) is two zeros, and PERMISSION_GRANTED is 0, so both answers read as granted.
        // The shadow grants just before keep later permission checks in agreement.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2))
        idle()
        assertTrue(activity.camera() != null)
    }

    @Test
    fun sizeMenuRelaysThePreviewAndStoresTheChoice() {
        val activity = launch()
        // Index 2 in the menu is expected to store 3, so menu index and stored camera_size differ
        // by one here. That size gives a 1:1 preview.
        activity.pickSize(2)
        assertEquals("1:1", activity.ratio())
        assertEquals(R.mipmap.ic_camera_size3, activity.icon(R.id.qib_size))
        assertEquals(3, prefs.getInt("camera_size", 0))
    }

    @Test
    fun sizeInUseChangesNothing() {
        val activity = launch()
        activity.pickSize(0)
        assertFalse(prefs.contains("camera_size"))
    }

    @Test
    fun countdownTogglesAndIsStored() {
        val activity = launch()
        activity.click(R.id.qib_count_down)
        assertEquals("3", activity.findViewById<TextView>(R.id.countdown_view).text.toString())
        // The default here (0) differs from the expected 3, and the default below (3) differs from
        // the expected 0, so a missing key cannot pass.
        assertEquals(3, prefs.getInt("camera_count_down", 0))
        activity.click(R.id.qib_count_down)
        assertEquals("", activity.findViewById<TextView>(R.id.countdown_view).text.toString())
        assertEquals(0, prefs.getInt("camera_count_down", 3))
    }

    @Test
    fun flashFollowsTheEngine() {
        val activity = launch()
        activity.click(R.id.qib_flash)
        assertTrue(activity.findViewById<View>(R.id.qib_flash).isSelected)
        assertEquals(R.mipmap.ic_camera_flash_on, activity.icon(R.id.qib_flash))
    }

    @Test
    fun switchLensTurnsFlashOffAndStoresTheLens() {
        val activity = launch()
        activity.click(R.id.qib_flash)
        // Switching to the front lens must turn the flash back off. The default true in the check
        // below makes a missing camera_is_back key fail.
        activity.click(R.id.qib_switch_camera)
        assertFalse(activity.findViewById<View>(R.id.qib_flash).isSelected)
        assertEquals(R.mipmap.ic_camera_flash_off, activity.icon(R.id.qib_flash))
        assertFalse(prefs.getBoolean("camera_is_back", true))
    }

    @Test
    fun sizeCountdownFilterAndLensAreRestoredAtTheNextStart() {
        // commit() writes at once, so the screen reads these values when it starts. camera_filter
        // 2 is ANTIQUE, the third filter in CameraFilterAdapter's order.
        prefs.edit().putInt("camera_size", 3).putInt("camera_count_down", 3).putInt("camera_filter", 2)
            .putBoolean("camera_is_back", false).commit()
        val activity = launch()
        assertEquals("1:1", activity.ratio())
        assertEquals("3", activity.findViewById<TextView>(R.id.countdown_view).text.toString())
        assertEquals(MagicFilterType.ANTIQUE, activity.camera()!!.filter)
        activity.click(R.id.qib_flash)
        assertFalse(activity.findViewById<View>(R.id.qib_flash).isSelected)
    }

    @Test
    fun takePhotoAfterTheCountdownSavesASquareFrameAndOpensTheEditScreen() {
        prefs.edit().putInt("camera_size", 3).putInt("camera_count_down", 3).commit()
        val events = mutableListOf<RefreshWorkEvent>()
        val subscriber = object {
            @Subscribe
            fun on(event: RefreshWorkEvent) {
                events += event
            }
        }
        EventBus.getDefault().register(subscriber)
        val activity = launch()
        activity.click(R.id.qib_take_photo)
        // One second into the 3 second countdown the view reads 2 and the screen is still open.
        // Two more seconds finish it: the photo is saved and PsActivity starts.
        assertEquals("2", activity.findViewById<TextView>(R.id.countdown_view).text.toString())
        assertFalse(activity.isFinishing)
        idle(2)
        // inJustDecodeBounds reads only the size, without the pixels; equal width and height show
        // that the 1:1 size reached the saved frame.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(startedPicture(activity), bounds)
        assertEquals(bounds.outWidth, bounds.outHeight)
        assertEquals(1, events.size)
        EventBus.getDefault().unregister(subscriber)
    }

    @Test
    fun takePhotoWithoutCountdownSavesAtOnce() {
        val activity = launch()
        // There is no idle after this click: without a countdown, the photo must be saved and
        // PsActivity started during the click itself.
        activity.findViewById<View>(R.id.qib_take_photo).performClick()
        assertTrue(File(startedPicture(activity)).isFile)
    }

    @Test
    fun albumPickOpensTheEditScreen() {
        val activity = launch()
        activity.click(R.id.qib_album)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        // An empty file is enough since only the path is compared, and a file: URI is read
        // straight from its path with no content query.
        val file = File(app.filesDir, "picked.jpg").apply { writeText("") }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertEquals(file.path, startedPicture(activity))
    }

    @Test
    fun filterPanelPickIsAppliedAndStoredAndOriginalClearsIt() {
        val activity = launch()
        activity.click(R.id.qib_filter)
        assertTrue(activity.visible(R.id.cl_filter))
        // Row 2 is ANTIQUE: picking it applies and stores 2 and hides the check on
        // qiv2_filter_original. Clicking that button then goes back to NONE and stores -1.
        activity.clickRow(R.id.recycler_camera_filter, 2)
        assertEquals(MagicFilterType.ANTIQUE, activity.camera()!!.filter)
        assertEquals(2, prefs.getInt("camera_filter", -1))
        assertFalse(activity.visible(R.id.qiv2_filter_original_check))
        activity.click(R.id.qiv2_filter_original)
        assertEquals(MagicFilterType.NONE, activity.camera()!!.filter)
        assertEquals(-1, prefs.getInt("camera_filter", 2))
        assertTrue(activity.visible(R.id.qiv2_filter_original_check))
    }

    @Test
    fun posPreselectsAndIsWrittenBack() {
        val activity = launch { putExtra("pos", 4) }
        // pos 4 is ROMANCE in CameraFilterAdapter's order. It is expected to be applied, stored
        // and scrolled to, and at 100 px wide the list's first visible row shows that scroll.
        assertEquals(MagicFilterType.ROMANCE, activity.camera()!!.filter)
        assertEquals(4, prefs.getInt("camera_filter", -1))
        val list = activity.laidOutList(R.id.recycler_camera_filter, 100)
        assertEquals(4, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun filterTypeSlidesInTheFullListAndItsPicksAreNotStored() {
        val activity = launch { putExtra("filterType", MagicFilterType.COOL) }
        assertTrue(activity.visible(R.id.ll_filter))
        assertEquals(MagicFilterType.COOL, activity.camera()!!.filter)
        activity.clickRow(R.id.recycler_filter, 0)
        assertEquals(MagicFilterType.SUNRISE, activity.camera()!!.filter)
        assertFalse(prefs.contains("camera_filter"))
    }

    @Test
    fun backClosesTheFilterPanelFirstThenLeaves() {
        val activity = launch()
        activity.click(R.id.qib_filter)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.visible(R.id.cl_filter))
        assertFalse(activity.isFinishing)
        activity.click(R.id.qib_back)
        assertTrue(activity.isFinishing)
    }
}
