/*
 * Holds an image address and a title, and getData supplies a fixed set of such pairs. Extending
 * LitePalSupport lets instances be stored through the LitePal database library. Being Serializable
 * lets them be put into an Intent or Bundle. The no-argument constructor leaves both fields null,
 * and the two-argument one fills them in.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class JiHuaModel extends LitePalSupport implements Serializable {

    public String img;
    public String title;
    public JiHuaModel() { }
    public JiHuaModel(String img, String title) {
        this.img = img;
        this.title = title;
    }

    /**
     * Builds a new list of ten entries on every call. Callers may change or reorder the result
     * without affecting later calls. Nothing is saved to the database here. Each img is a remote
     * https address, so showing the picture needs network access.
     */
    public static List<JiHuaModel> getData() {
        List<JiHuaModel> data = new ArrayList<>();
        data.add(new JiHuaModel("https://img0.baidu.com/it/u=837023969,321371817&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=611", "日出"));
        data.add(new JiHuaModel("https://img0.baidu.com/it/u=3814486710,3186102737&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=667","日落"));
        data.add(new JiHuaModel("https://img0.baidu.com/it/u=4246975719,2024510912&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=625","复古"));
        data.add(new JiHuaModel("https://img0.baidu.com/it/u=264989496,3455605147&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=667","怀旧"));
        data.add(new JiHuaModel("https://img2.baidu.com/it/u=989519591,3955460071&fm=253&fmt=auto&app=138&f=JPEG?w=884&h=500","浪漫"));
        data.add(new JiHuaModel("https://img2.baidu.com/it/u=1338322983,705638095&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=270","樱花"));
        data.add(new JiHuaModel("https://img2.baidu.com/it/u=1864382048,2295801024&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=664","温暖"));
        data.add(new JiHuaModel("https://img0.baidu.com/it/u=442989674,1316112704&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=667","冰冷"));
        data.add(new JiHuaModel("https://img0.baidu.com/it/u=2991990633,2406605561&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=500","温柔"));
        data.add(new JiHuaModel("https://img2.baidu.com/it/u=3933529704,2899533626&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=667","平静"));
        return data;
    }
}
