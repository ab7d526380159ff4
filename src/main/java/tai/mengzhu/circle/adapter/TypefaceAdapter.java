/*
 * Lists typefaces and draws each row's sample text in that row's own typeface. It marks the row
 * whose index equals the inherited selectedPosition.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nys.seo.tet.R;

public class TypefaceAdapter extends BaseCheckPositionAdapter<Typeface, BaseViewHolder> {

    public TypefaceAdapter() {
        super(R.layout.item_typeface);
    }

    @Override
    protected void convert(BaseViewHolder holder, Typeface item) {
        TextView tvItem = holder.getView(R.id.tv_item);
        tvItem.setTypeface(item);

        int color;
        // getItemPosition looks the item up in the data list instead of using the holder's
        // position. A typeface listed twice therefore takes the state of its first copy. The
        // selected row gets the highlighted background with black text; the other rows get white
        // text.
        if (getItemPosition(item) == selectedPosition) {
            tvItem.setBackgroundResource(R.mipmap.ic_txt_typeface_item_t);
            color = Color.BLACK;
        } else {
            tvItem.setBackgroundResource(R.mipmap.ic_txt_typeface_item);
            color = Color.WHITE;
        }
        tvItem.setTextColor(color);
    }
}
