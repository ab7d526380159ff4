/*
 * Fixes the camera screen's ten filters in one order, so positions and filters map one to one: 0
 * is SUNRISE, 2 is ANTIQUE and 4 is ROMANCE.
 */
package tai.mengzhu.circle.adapter;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.Arrays;

/**
 * The camera screen's filters, in the order of JiHuaModel's titles, so that a "pos" taken from
 * that list and the stored index name the same filter.
 */
public class CameraFilterAdapter extends FilterAdapter1 {

    public CameraFilterAdapter(int selectedPosition) {
        super(Arrays.asList(MagicFilterType.SUNRISE, MagicFilterType.SUNSET, MagicFilterType.ANTIQUE,
                MagicFilterType.NOSTALGIA, MagicFilterType.ROMANCE, MagicFilterType.SAKURA, MagicFilterType.WARM,
                MagicFilterType.COOL, MagicFilterType.TENDER, MagicFilterType.CALM));
        // Set directly, which skips select() and its row notifications.
        this.selectedPosition = selectedPosition;
    }
}
