/*
 * Pairs a normal drawable resource id with a selected one for each picture-edit option, and
 * provides a fixed set of seven options. The static loadData passes the call on to the single
 * Companion instance. PictureEditModel.loadData() and PictureEditModel.Companion.loadData()
 * therefore build the same content. Both ids are final, so an option cannot change its images
 * after construction.
 */
package tai.mengzhu.circle.entity;

import com.nys.seo.tet.R;

import java.util.ArrayList;

public final class PictureEditModel {

    public static final Companion Companion = new Companion();

    private final int norRes;
    private final int selRes;

    public PictureEditModel(int norRes, int selRes) {
        this.norRes = norRes;
        this.selRes = selRes;
    }

    public final int getSelRes() {
        return selRes;
    }

    public final int getNorRes() {
        return norRes;
    }

    public static final ArrayList<PictureEditModel> loadData() {
        return Companion.loadData();
    }


    /**
     * The private constructor makes the static Companion field the only instance.
     */
    public static final class Companion {

        private Companion() {

        }

        /**
         * Builds a new list on every call, with options in the order of their numbered icons, one
         * through seven. An index therefore names the same option on each call, and callers can
         * change their copy freely.
         */
        public final ArrayList<PictureEditModel> loadData() {
            ArrayList<PictureEditModel> data = new ArrayList<>();
            data.add(new PictureEditModel(R.mipmap.ic_picture_edit1, R.mipmap.ic_picture_edit1_sel));
            data.add(new PictureEditModel(R.mipmap.ic_picture_edit2, R.mipmap.ic_picture_edit2_sel));
            data.add(new PictureEditModel(R.mipmap.ic_picture_edit3, R.mipmap.ic_picture_edit3));
            data.add(new PictureEditModel(R.mipmap.ic_picture_edit4, R.mipmap.ic_picture_edit4_sel));
            data.add(new PictureEditModel(R.mipmap.ic_picture_edit5, R.mipmap.ic_picture_edit5));
            data.add(new PictureEditModel(R.mipmap.ic_picture_edit6, R.mipmap.ic_picture_edit6_sel));
            data.add(new PictureEditModel(R.mipmap.ic_picture_edit7, R.mipmap.ic_picture_edit7_sel));
            return data;
        }
    }
}
