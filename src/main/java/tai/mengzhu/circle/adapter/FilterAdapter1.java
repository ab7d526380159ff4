/*
 * Binds each filter to an item_typeface row labelled with its enum name, while
 * BaseCheckPositionAdapter keeps and moves the mark.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nys.seo.tet.R;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.List;

/**
 * Filter rows showing each filter's name; the selected row is white with black text.
 */
public class FilterAdapter1 extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {

    public FilterAdapter1(List<MagicFilterType> data) {
        super(R.layout.item_typeface, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MagicFilterType item) {
        // The position comes from looking the item up in the data on each bind, not from the
        // holder, and is then compared with the single marked position.
        boolean selected = getItemPosition(item) == selectedPosition;
        holder.setText(R.id.tv_item, item.name())
                .setTextColor(R.id.tv_item, selected ? Color.BLACK : Color.WHITE)
                .setBackgroundColor(R.id.tv_item, selected ? Color.WHITE : Color.TRANSPARENT);
    }
}
