/*
 * Hosts a camera screen that restores the saved preview ratio, countdown and filter from a SpUtils
 * store, builds the filter lists and wires the toolbar buttons. A MagicCameraView2 is created
 * inside fl_camera only after the permission helper's callback. A shutter tap either fires at once
 * or goes through the CountdownView, whose finish listener makes the same engine call. The bitmap
 * is then saved, its path goes to PsActivity, a RefreshWorkEvent is posted and the screen closes.
 * Ratio code, back-camera flag, filter position and countdown are written back as soon as they
 * change, so the next launch opens with them.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.nys.seo.tet.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.quexin.pickmedialib.b.c
import com.quexin.pickmedialib.result.contract.MediaPickerContract
import com.zero.magicshow.core.filter.utils.MagicFilterType
import com.zero.magicshow.core.widget.MagicCameraView2
import com.zero.magicshow.widget.CountdownView

import org.greenrobot.eventbus.EventBus

import tai.mengzhu.circle.R as CircleR
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.CameraFilterAdapter
import tai.mengzhu.circle.adapter.FilterAdapter1
import tai.mengzhu.circle.entity.RefreshWorkEvent
import tai.mengzhu.circle.entity.TabModel
import tai.mengzhu.circle.util.BitmapSaveUtils
import tai.mengzhu.circle.util.SpUtils

@SuppressLint("all")
class CameraActivity2 : AdActivity() {

    /**
     * Created in initCameraSize, and every other method that reads or writes preferences relies on
     * that having run first, so initCameraSize must stay ahead of initFilterList in initData.
     */
    private lateinit var spUtils: SpUtils

    // Preview size code: 0 = 9:16 full screen, 2 = 3:4, 3 = 1:1, 4 = 1:2
    private var cameraAspect = 0
    /**
     * Seconds of delay before the shutter fires. It is only ever toggled between 0 (off) and 3 and
     * is persisted under countDownKey.
     */
    private var countDown = 0
    /**
     * Null until initCamera's posted block runs, which happens only after the permission callback.
     * Every use goes through ?., so taps before then do nothing to the camera.
     */
    private var cameraView: MagicCameraView2? = null
    /**
     * Assigned in initFilterList. The camera's init-filter listener reads it, which works because
     * initFilterList runs before the permission request that leads to initCamera.
     */
    private lateinit var filterAdapter: CameraFilterAdapter

    /**
     * Name of the preferences file opened in initCameraSize; the four keys below are stored in it.
     */
    private val prefName = "sp_camear"
    private val cameraAspectKey = "camera_size"
    private val backCameraKey = "camera_is_back"
    /**
     * Holds the selected position in filterAdapter, with -1 meaning no filter (the original
     * image).
     */
    private val filterKey = "camera_filter"
    private val countDownKey = "camera_count_down"

    /**
     * Filter requested by the launching intent. When it is not NONE, initFilterList slides in the
     * ll_filter panel and preselects it after a 300 ms delay.
     */
    private var filterType: MagicFilterType = MagicFilterType.NONE

    override fun getLayoutId(): Int = R.layout.activity_camera2

    /**
     * Order matters here. initCameraSize creates spUtils and restores ratio and countdown, and
     * initFilterList then uses spUtils and sets filterAdapter. Only after that are listeners bound
     * and the permission request made.
     */
    override fun initData() {
        if (intent.hasExtra("filterType")) {
            filterType = intent.getSerializableExtra("filterType") as MagicFilterType
        }
        loadBannerAd(
            findViewById<FrameLayout>(CircleR.id.bannerView),
            findViewById<FrameLayout>(CircleR.id.bannerView2)
        )
        initCameraSize()
        initFilterList()
        bindClickListeners()

        // The camera is opened once storage and camera permissions are granted
        com.quexin.pickmedialib.d.b.a.a(activity, "", object : com.quexin.pickmedialib.d.b.a.a_2 {
            override fun b() {
                initCamera()
            }
        }, "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA")
    }

    /**
     * Every toolbar control is wired here. Most handlers start by hiding the cl_filter panel so it
     * does not stay open over another action.
     */
    private fun bindClickListeners() {
        findViewById<QMUIAlphaImageButton>(CircleR.id.qib_size)
            .setOnClickListener { showSizeMenu() }

        findViewById<QMUIAlphaTextView>(CircleR.id.qib_count_down)
            .setOnClickListener { toggleCountDown() }

        // When a countdown started by takePhoto finishes, the engine's u() is called, the same
        // call takePhoto makes directly when countDown is 0.
        findViewById<CountdownView>(CircleR.id.countdown_view)
            .setListener(object : CountdownView.c {
                override fun onFinish() {
                    cameraView?.getCameraEngine2()?.u()
                }
            })

        findViewById<QMUIAlphaImageButton>(CircleR.id.qib_flash)
            .setOnClickListener { toggleFlash() }

        findViewById<QMUIAlphaImageButton>(CircleR.id.qib_switch_camera)
            .setOnClickListener { switchCamera() }

        findViewById<QMUIAlphaImageButton>(CircleR.id.qib_back)
            .setOnClickListener { doOnBackPressed() }

        // Registered once, within initData. The callback acts only when the result's e() is true;
        // it then passes the e() of the first entry of b() to PsActivity and closes this screen.
        val pickLauncher = registerForActivityResult(MediaPickerContract(), ActivityResultCallback { result ->
            if (result.e()) {
                val mediaInfo = result.b()[0]
                PsActivity.start(this, mediaInfo.e())
                finish()
            }
        })

        findViewById<QMUIAlphaTextView>(CircleR.id.qib_album)
            .setOnClickListener {
                setFilterPanelVisible(false)
                // The filter panel is hidden first, and H() is called on the parameter object
                // before it is handed to the launcher.
                val pickParams = c()
                pickParams.H()
                pickLauncher.launch(pickParams)
            }

        findViewById<QMUIAlphaImageButton>(CircleR.id.qib_take_photo)
            .setOnClickListener { takePhoto() }

        findViewById<QMUIAlphaImageButton>(CircleR.id.qib_filter)
            .setOnClickListener {
                // Toggle: any state other than VISIBLE, whether GONE or INVISIBLE, opens the
                // panel.
                val panel = findViewById<ConstraintLayout>(CircleR.id.cl_filter)
                setFilterPanelVisible(panel.visibility != View.VISIBLE)
            }
    }

    /**
     * Used for every non-full-screen code. The view's ratio is height over width, so 3:4 gives 4/3
     * ≈ 1.333 and 1:2 gives 2.0, while the container gets a width:height dimensionRatio string.
     * The container is constrained to both the top and bottom of the parent, so it is centred
     * vertically with its height derived from its width.
     */
    private fun setPreviewAspectRatio(ratioW: Int, ratioH: Int, iconRes: Int) {
        cameraView?.setRatio(ratioH.toFloat() / ratioW.toFloat())
        val layoutParams = findViewById<FrameLayout>(CircleR.id.fl_camera_container)
            .layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.dimensionRatio = "$ratioW:$ratioH"
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        // Reassigning layoutParams requests a new layout, so the constraint changes take effect.
        findViewById<FrameLayout>(CircleR.id.fl_camera_container).layoutParams = layoutParams
        findViewById<QMUIAlphaImageButton>(CircleR.id.qib_size).setImageResource(iconRes)
    }

    /**
     * 1.7777778 is 16/9, following the same height-over-width convention as setPreviewAspectRatio.
     * Unlike the other ratios, the bottom constraint is unset, so the 9:16 container is pinned to
     * the top of the parent rather than centred.
     */
    private fun setFullScreenRatio() {
        cameraView?.setRatio(1.7777778f)
        val layoutParams = findViewById<FrameLayout>(CircleR.id.fl_camera_container)
            .layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        layoutParams.dimensionRatio = "9:16"
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        findViewById<FrameLayout>(CircleR.id.fl_camera_container).layoutParams = layoutParams
        findViewById<QMUIAlphaImageButton>(CircleR.id.qib_size)
            .setImageResource(R.mipmap.ic_camera_size1)
    }

    /**
     * Public because the permission callback in initData calls it. Posting onto the container
     * defers the work until after layout, so fl_camera's width and height are already measured
     * when the initial ratio is computed.
     */
    fun initCamera() {
        findViewById<FrameLayout>(CircleR.id.fl_camera_container).post {
            // Clears any earlier camera view so repeated calls never stack two previews.
            findViewById<FrameLayout>(CircleR.id.fl_camera).removeAllViews()

            cameraView = MagicCameraView2(this)
            cameraView?.setZOrderOnTop(false)

            // The initial ratio follows the measured fl_camera size as height / width; for
            // example, 1440 by 1080 px gives 1.333. Size-menu choices replace it later.
            cameraView?.setRatio(findViewById<FrameLayout>(CircleR.id.fl_camera).height.toFloat() / findViewById<FrameLayout>(CircleR.id.fl_camera).width)
            // Defaults to true until switchCamera has stored a value.
            cameraView?.setIsBackCamera(spUtils.getBoolean(backCameraKey, true))
            cameraView?.setInitFilterListener(object : com.zero.magicshow.a.a.a {
                override fun a() {
                    // -1 means no filter was saved, and in that case none is applied here.
                    val savedFilter = spUtils.getInt(filterKey, -1)
                    if (savedFilter != -1) {
                        cameraView?.setFilter(filterAdapter.getItem(savedFilter))
                    }
                }
            })
            // The flash button is reset to off before saving. UI changes are wrapped in
            // runOnUiThread, while saveBitmap itself runs on whichever thread delivers the
            // callback.
            cameraView?.setTakePhotoListener(object : com.zero.magicshow.a.a.c {
                override fun a(bitmap: Bitmap) {
                    runOnUiThread {
                        findViewById<QMUIAlphaImageButton>(CircleR.id.qib_flash).apply {
                            isSelected = false
                            setImageResource(R.mipmap.ic_camera_flash_off)
                        }
                    }
                    val path = BitmapSaveUtils.saveBitmap(this@CameraActivity2, bitmap)
                    runOnUiThread {
                        // Re-enables the shutter that takePhoto disabled and restores the
                        // countdown label when a countdown is set. It then hands the saved path to
                        // PsActivity, posts RefreshWorkEvent on the default EventBus and finishes.
                        findViewById<QMUIAlphaImageButton>(CircleR.id.qib_take_photo).apply {
                            isClickable = true
                        }
                        if (countDown > 0) {
                            findViewById<CountdownView>(CircleR.id.countdown_view).setSecond(countDown.toString())
                        }
                        PsActivity.start(this@CameraActivity2, path)
                        EventBus.getDefault().post(RefreshWorkEvent())
                        finish()
                    }
                }
            })

            findViewById<FrameLayout>(CircleR.id.fl_camera).addView(cameraView)
        }
    }

    /**
     * The requested state is the opposite of the current selection, and the result of the engine's
     * t() decides the new selection. With no camera view the button falls back to unselected, and
     * the icon is then chosen from that final state.
     */
    private fun toggleFlash() {
        setFilterPanelVisible(false)
        findViewById<QMUIAlphaImageButton>(CircleR.id.qib_flash).isSelected =
            cameraView?.getCameraEngine2()?.t(
                !findViewById<QMUIAlphaImageButton>(CircleR.id.qib_flash).isSelected
            ) ?: false

        if (findViewById<QMUIAlphaImageButton>(CircleR.id.qib_flash).isSelected) {
            findViewById<QMUIAlphaImageButton>(CircleR.id.qib_flash).setImageResource(R.mipmap.ic_camera_flash_on)
        } else {
            findViewById<QMUIAlphaImageButton>(CircleR.id.qib_flash).setImageResource(R.mipmap.ic_camera_flash_off)
        }
    }

    private fun takePhoto() {
        setFilterPanelVisible(false)
        // Blocking the button prevents a second capture while one is pending; the take-photo
        // listener in initCamera makes it clickable again.
        findViewById<QMUIAlphaImageButton>(CircleR.id.qib_take_photo).isClickable = false

        // With a countdown, the CountdownView's l() is started with the seconds and the finish
        // listener performs the capture. Otherwise the engine's u() runs at once.
        if (countDown > 0) {
            findViewById<CountdownView>(CircleR.id.countdown_view).l(countDown)
        } else {
            cameraView?.getCameraEngine2()?.u()
        }
    }

    /**
     * Only two states exist: 0 shows an empty label and 3 shows "3". The new value is persisted on
     * every tap.
     */
    private fun toggleCountDown() {
        setFilterPanelVisible(false)
        if (countDown == 0) {
            countDown = 3
            findViewById<CountdownView>(CircleR.id.countdown_view).setSecond(countDown.toString())
        } else {
            countDown = 0
            findViewById<CountdownView>(CircleR.id.countdown_view).setSecond("")
        }
        spUtils.putInt(countDownKey, countDown)
    }

    /**
     * A selected flash is switched off through performClick, which runs toggleFlash and so also
     * hides the filter panel; otherwise the panel is hidden directly. The negation of p()'s result
     * is stored under backCameraKey for initCamera to read on the next launch. With no camera
     * view, p() yields false, so true is stored.
     */
    private fun switchCamera() {
        val flashButton = findViewById<QMUIAlphaImageButton>(CircleR.id.qib_flash)
        if (flashButton.isSelected) {
            flashButton.performClick()
        } else {
            setFilterPanelVisible(false)
        }
        val isBack = cameraView?.p() ?: false
        spUtils.putBoolean(backCameraKey, !isBack)
    }

    /**
     * GONE rather than INVISIBLE, so the panel takes no layout space while hidden.
     */
    private fun setFilterPanelVisible(visible: Boolean) {
        val panel = findViewById<ConstraintLayout>(CircleR.id.cl_filter)
        panel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Builds a white QMUI quick-action popup with four items, anchored to the size button. Each
     * item dismisses the popup and does nothing if its code is already current; otherwise it
     * stores the code and applies the layout. The codes written are 0, 2, 3 and 4.
     */
    private fun showSizeMenu() {
        setFilterPanelVisible(false)
        val quickAction = QMUIPopups.quickAction(
            context,
            QMUIDisplayHelper.dp2px(context, 60),
            QMUIDisplayHelper.dp2px(context, 70)
        )
        quickAction.bgColor(Color.WHITE)
        quickAction.borderColor(Color.WHITE)
        quickAction.radius(QMUIDisplayHelper.dp2px(context, 5))
        quickAction.skinManager(QMUISkinManager.defaultInstance(context))
        quickAction.shadow(false)

        val fullScreenItem = QMUIQuickAction.Action().apply {
            icon(R.mipmap.ic_camera_size1)
            onClick { action, _, _ ->
                action.dismiss()
                if (cameraAspect == 0) return@onClick
                cameraAspect = 0
                spUtils.putInt(cameraAspectKey, cameraAspect)
                setFullScreenRatio()
            }
        }
        quickAction.addAction(fullScreenItem)

        val ratio3To4 = QMUIQuickAction.Action().apply {
            icon(R.mipmap.ic_camera_size2)
            onClick { action, _, _ ->
                action.dismiss()
                if (cameraAspect == 2) return@onClick
                cameraAspect = 2
                spUtils.putInt(cameraAspectKey, cameraAspect)
                setPreviewAspectRatio(3, 4, R.mipmap.ic_camera_size2)
            }
        }
        quickAction.addAction(ratio3To4)

        val ratio1To1 = QMUIQuickAction.Action().apply {
            icon(R.mipmap.ic_camera_size3)
            onClick { action, _, _ ->
                action.dismiss()
                if (cameraAspect == 3) return@onClick
                cameraAspect = 3
                spUtils.putInt(cameraAspectKey, cameraAspect)
                setPreviewAspectRatio(1, 1, R.mipmap.ic_camera_size3)
            }
        }
        quickAction.addAction(ratio1To1)

        val ratio1To2 = QMUIQuickAction.Action().apply {
            icon(R.mipmap.ic_camera_size4)
            onClick { action, _, _ ->
                action.dismiss()
                if (cameraAspect == 4) return@onClick
                cameraAspect = 4
                spUtils.putInt(cameraAspectKey, cameraAspect)
                setPreviewAspectRatio(1, 2, R.mipmap.ic_camera_size4)
            }
        }
        quickAction.addAction(ratio1To2)

        quickAction.show(findViewById<QMUIAlphaImageButton>(CircleR.id.qib_size))
    }

    private fun initFilterList() {
        // "type" defaults to 0. The value 10 selects the plain shoot icon, and any other value
        // indexes TabModel.getData() for the shutter icon.
        val mode = intent.getIntExtra("type", 0)
        // These types feed the second list, recycler_filter, through FilterAdapter1, which is
        // separate from filterAdapter.
        val types = com.zero.magicshow.a.b.a.a.asList()
        val adapter = FilterAdapter1(types)

        if (mode != 10) {
            val currentTabData = TabModel.getData()[mode]
            findViewById<QMUIAlphaImageButton>(CircleR.id.qib_take_photo).setImageResource(currentTabData.img)
        } else {
            findViewById<QMUIAlphaImageButton>(CircleR.id.qib_take_photo).setImageResource(R.mipmap.ic_camera_shoot)
        }

        // A "pos" extra overrides and overwrites the saved filter. Without it, the saved position
        // is used, or -1 if none was saved.
        var filterPosition = intent.getIntExtra("pos", -1)
        if (filterPosition != -1) {
            // Posted, so the scroll runs once the list's layout manager and adapter are set below.
            findViewById<RecyclerView>(CircleR.id.recycler_camera_filter).post {
                findViewById<RecyclerView>(CircleR.id.recycler_camera_filter).scrollToPosition(filterPosition)
            }
            spUtils.putInt(filterKey, filterPosition)
        } else {
            filterPosition = spUtils.getInt(filterKey, -1)
        }

        // filterAdapter is seeded with the chosen position so its selection matches the restored
        // filter.
        filterAdapter = CameraFilterAdapter(filterPosition)
        cameraView?.setFilter(filterAdapter.getItem(filterPosition))
        // A tap applies the filter, saves it and hides the original-image check mark only when
        // select reports true.
        filterAdapter.setOnItemClickListener { _, _, position ->
            if (filterAdapter.select(position)) {
                cameraView?.setFilter(filterAdapter.getItem(position))
                spUtils.putInt(filterKey, position)
                findViewById<QMUIRadiusImageView2>(CircleR.id.qiv2_filter_original_check).visibility = View.GONE
            }
        }
        // Disabling change animations stops items cross-fading when they are rebound after a
        // selection change.
        findViewById<RecyclerView>(CircleR.id.recycler_camera_filter).apply {
            layoutManager = LinearLayoutManager(this@CameraActivity2, RecyclerView.HORIZONTAL, false)
            (findViewById<RecyclerView>(CircleR.id.recycler_camera_filter).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            this.adapter = filterAdapter
        }
        // The original-image check mark is hidden whenever a filter position is in use.
        if (filterPosition != -1) {
            findViewById<QMUIRadiusImageView2>(CircleR.id.qiv2_filter_original_check).visibility = View.GONE
        }

        // Choosing the original clears filterAdapter's selection with -1, removes the filter and
        // saves -1. initCamera's listener later treats that -1 as no saved filter.
        findViewById<QMUIRadiusImageView2>(CircleR.id.qiv2_filter_original).setOnClickListener {
            findViewById<QMUIRadiusImageView2>(CircleR.id.qiv2_filter_original_check).visibility = View.VISIBLE
            filterAdapter.select(-1)
            cameraView?.setFilter(MagicFilterType.NONE)
            spUtils.putInt(filterKey, -1)
        }

        findViewById<RecyclerView>(CircleR.id.recycler_filter).apply {
            layoutManager = LinearLayoutManager(this@CameraActivity2, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
            (findViewById<RecyclerView>(CircleR.id.recycler_filter).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Taps on this list apply the filter and scroll to it, but unlike filterAdapter taps
            // they are not saved to preferences.
            adapter.setOnItemClickListener { _, _, position ->
                adapter.select(position)
                cameraView?.setFilter(adapter.getItem(position))
                findViewById<RecyclerView>(CircleR.id.recycler_filter).scrollToPosition(position)
            }
        }

        // Posted with a 300 ms delay on the album button. The filter is applied only if select
        // accepts the position found for filterType.
        findViewById<QMUIAlphaTextView>(CircleR.id.qib_album).postDelayed({
            if (filterType != MagicFilterType.NONE) {
                val panel = findViewById<LinearLayout>(CircleR.id.ll_filter)
                slideInView(panel)
                val filterIndex = adapter.getItemPosition(filterType)
                if (adapter.select(filterIndex)) {
                    cameraView?.setFilter(filterType)
                    findViewById<RecyclerView>(CircleR.id.recycler_filter).scrollToPosition(filterIndex)
                }
            }
        }, 300)
    }

    /**
     * Code 0 has no branch, so the container layout is left unchanged until the size menu changes
     * it.
     */
    private fun initCameraSize() {
        spUtils = SpUtils(this, prefName)
        cameraAspect = spUtils.getInt(cameraAspectKey, cameraAspect)

        when (cameraAspect) {
            2 -> setPreviewAspectRatio(3, 4, R.mipmap.ic_camera_size2)
            3 -> setPreviewAspectRatio(1, 1, R.mipmap.ic_camera_size3)
            4 -> setPreviewAspectRatio(1, 2, R.mipmap.ic_camera_size4)
        }

        // Only 3 updates the label, since toggleCountDown never stores anything but 0 or 3.
        countDown = spUtils.getInt(countDownKey, countDown)
        if (countDown == 3) {
            findViewById<CountdownView>(CircleR.id.countdown_view).setSecond(countDown.toString())
        }
    }

    /**
     * Back first closes an open filter panel; the screen is left only when the panel is not
     * visible.
     */
    override fun doOnBackPressed() {
        val panel = findViewById<ConstraintLayout>(CircleR.id.cl_filter)
        if (panel.visibility == View.VISIBLE) {
            setFilterPanelVisible(false)
        } else {
            super.doOnBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Animates the view in over 200 ms from left to right.
     */
    private fun slideInView(view: View) {
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.LEFT_TO_RIGHT)
    }
}
