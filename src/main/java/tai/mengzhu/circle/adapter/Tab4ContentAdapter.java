/*
 * Binds BiZhiModel items to rows by loading each item's img into the row's item_img view. The
 * caller supplies the row layout and the starting data.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nys.seo.tet.R;

import java.util.List;

import tai.mengzhu.circle.entity.BiZhiModel;

public class Tab4ContentAdapter extends BaseQuickAdapter<BiZhiModel, BaseViewHolder> {

    public Tab4ContentAdapter(int layoutResId, @Nullable List<BiZhiModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BiZhiModel item) {
        // Glide ties the request to the adapter's context and crops the image to fill the view.
        // The launcher icon shows until the image arrives.
        Glide.with(getContext()).load(item.img).centerCrop().placeholder(R.mipmap.ic_launcher).into(helper.<ImageView>findView(R.id.item_img));
    }
}
