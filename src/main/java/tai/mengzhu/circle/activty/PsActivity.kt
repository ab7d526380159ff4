/*
 * Shows one picture on its own screen: start() passes the file path in the "path" extra, and
 * initData() decodes that file into iv_picture. AdActivity's onCreate runs initData() after the
 * layout is set.
 */
package tai.mengzhu.circle.activty

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.nys.seo.tet.R
import tai.mengzhu.circle.ad.AdActivity

/**
 * Edit screen: shows the picture at the path it was started with.
 */
class PsActivity : AdActivity() {

    override fun getLayoutId(): Int = R.layout.activity_ps

    override fun initData() {
        findViewById<ImageView>(R.id.iv_picture).setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("path")))
    }

    companion object {
        @JvmStatic
        fun start(context: Context, path: String) {
            context.startActivity(Intent(context, PsActivity::class.java).putExtra("path", path))
        }
    }
}
