/*
 * Lists camera modes by their icon. getData() builds a fresh one-entry list on each call, and the
 * camera screen's shutter shows entry 0's icon by default.
 */
package tai.mengzhu.circle.entity;

import com.nys.seo.tet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One camera mode; its index in getData() is the camera screen's "type" extra.
 */
public class TabModel {

    public int img;

    public TabModel(int img) {
        this.img = img;
    }

    public static List<TabModel> getData() {
        List<TabModel> data = new ArrayList<>();
        data.add(new TabModel(R.mipmap.ic_camera_shoot_photo));
        return data;
    }
}
