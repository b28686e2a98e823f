// Stand-in for lzy ImagePicker 0.x (com.lzy.imagepicker.bean.ImageItem), not served by any registry: one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** Absolute path of a readable image file. */
    public String path;
}
