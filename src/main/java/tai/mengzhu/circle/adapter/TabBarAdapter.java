/*
 * Shows each string in the data list as the text of a row's item_title view. Only this package or
 * a subclass can call the no-argument constructor.
 */
package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nys.seo.tet.R;

public class TabBarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.item_title, item);
    }

    protected TabBarAdapter() {
        super(0);
    }
}
