/*
 * Keeps at most one marked row, and subclasses compare each row against its position in convert()
 * to draw the mark. select() redraws only the rows whose look changes: the one losing the mark and
 * the one gaining it.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * An adapter with one marked row at selectedPosition; -1 marks none.
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected int selectedPosition = -1;

    public BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Moves the mark to position (-1 clears it). Returns false when position is already marked.
     */
    public boolean select(int position) {
        if (position == selectedPosition) {
            return false;
        }
        int old = selectedPosition;
        selectedPosition = position;
        // Example: moving from 0 to 2 redraws rows 0 and 2, while clearing from 2 with -1 redraws
        // row 2 only.
        if (old != -1) {
            notifyItemChanged(old);
        }
        if (position != -1) {
            notifyItemChanged(position);
        }
        return true;
    }
}
