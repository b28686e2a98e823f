// Stand-in for lzy ImagePicker 0.x (com.lzy.imagepicker.view.CropImageView), not served by any registry: only the crop-frame shapes.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style { RECTANGLE, CIRCLE }
}
