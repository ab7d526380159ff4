/*
 * Holds one picture's location in img, and being Serializable it can go into an Intent or Bundle.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

public class BiZhiModel implements Serializable {

    public String img;
}
