// Stand-in for lzy ImagePicker 0.x (com.lzy.imagepicker.loader.ImageLoader), not served by any registry: the stand-in picker shows no thumbnails of its own, so it calls nothing here.
package com.lzy.imagepicker.loader;

public interface ImageLoader {
}
