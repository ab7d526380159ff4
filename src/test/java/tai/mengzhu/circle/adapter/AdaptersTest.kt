/*
 * Robolectric tests of the list adapters and of the fixed lists the entity classes return. show()
 * places an adapter in an unattached RecyclerView with a vertical LinearLayoutManager and lays it
 * out at 1000 by 2000 px, so every short test list is bound at once. After select(), the tests
 * call relayout() again so the rows it notified are rebound before their colours are read.
 */
package tai.mengzhu.circle.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nys.seo.tet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tai.mengzhu.circle.entity.BiZhiModel
import tai.mengzhu.circle.entity.JiHuaModel
import tai.mengzhu.circle.entity.JiQiaoModel
import tai.mengzhu.circle.entity.PictureEditModel

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun show(adapter: RecyclerView.Adapter<*>) = RecyclerView(app).apply {
        layoutManager = LinearLayoutManager(app)
        this.adapter = adapter
        relayout()
    }

    /**
     * The list is never attached to a window, so nothing else measures or lays it out.
     */
    private fun RecyclerView.relayout() {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
    }

    /**
     * The !! fails the test when the position has no bound holder, for example past the end of the
     * list.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun typefaceRows(): Pair<TypefaceAdapter, RecyclerView> {
        val adapter = TypefaceAdapter()
        adapter.setList(listOf(Typeface.DEFAULT, Typeface.MONOSPACE, Typeface.SERIF))
        return adapter to show(adapter)
    }

    private fun RecyclerView.textColor(position: Int) = (row(position).findViewById<TextView>(R.id.tv_item)).currentTextColor

    @Test
    fun typefaceAdapterMarksTheSelectedRow() {
        val (adapter, list) = typefaceRows()
        adapter.select(1)
        list.relayout()
        // The row's root view is itself the TextView. textColor() still works by looking up
        // tv_item, since findViewById on a view matches that view first.
        val row = list.row(1) as TextView
        assertEquals(Typeface.MONOSPACE, row.typeface)
        assertEquals(Color.BLACK, row.currentTextColor)
        assertEquals(R.mipmap.ic_txt_typeface_item_t, shadowOf(row.background).createdFromResId)
        assertEquals(Color.WHITE, list.textColor(0))
    }

    @Test
    fun selectIgnoresTheSamePositionMovesTheMarkAndClears() {
        // Traces select(): 0 from none gives true and 0 again gives false. 2 then moves the mark
        // so rows 0 and 2 rebind, and -1 clears it, turning row 2 back to white.
        val (adapter, list) = typefaceRows()
        assertTrue(adapter.select(0))
        assertFalse(adapter.select(0))
        assertTrue(adapter.select(2))
        list.relayout()
        assertEquals(Color.WHITE, list.textColor(0))
        assertEquals(Color.BLACK, list.textColor(2))
        assertTrue(adapter.select(-1))
        list.relayout()
        assertEquals(Color.WHITE, list.textColor(2))
    }

    @Test
    fun tabBarAdapterBindsTitles() {
        // The subclass makes every row from item_title, so the bound title can be read back from
        // row 1.
        val adapter = object : TabBarAdapter() {
            override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
                createBaseViewHolder(parent, R.layout.item_title)
        }
        adapter.setList(listOf("a", "b"))
        assertEquals("b", (show(adapter).row(1).findViewById<TextView>(R.id.item_title)).text)
    }

    @Test
    fun tab4ContentAdapterShowsThePlaceholderWhileLoading() {
        // The row is read right after binding, while the load of this address has not finished, so
        // it is expected to show the ic_launcher placeholder.
        val model = BiZhiModel().apply { img = "http://localhost/none.jpg" }
        val list = show(Tab4ContentAdapter(R.layout.item_img, mutableListOf(model)))
        val image = list.row(0).findViewById<ImageView>(R.id.item_img)
        assertEquals(R.mipmap.ic_launcher, shadowOf(image.drawable).createdFromResId)
    }

    @Test
    fun jiQiaoModelHasSixteenTips() = assertEquals(16, JiQiaoModel.getData().size)

    @Test
    fun jiHuaModelHasTenEntries() = assertEquals(10, JiHuaModel.getData().size)

    @Test
    fun pictureEditModelHasSevenOptions() {
        val options = PictureEditModel.loadData()
        assertEquals(7, options.size)
        assertEquals(R.mipmap.ic_picture_edit1_sel, options[0].selRes)
        assertEquals(R.mipmap.ic_picture_edit3, options[2].selRes)
    }
}
