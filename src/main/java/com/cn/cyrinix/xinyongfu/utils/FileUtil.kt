/*
 * Writes the text to packages.txt in the app's external files directory, replacing any earlier
 * contents.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.content.Context
import java.io.File

object FileUtil {

    fun saveString2File(context: Context, text: String){
        var externalDir = context.getExternalFilesDir(null);
        var file = File(externalDir.absolutePath + File.separator + "packages.txt")
        file.writeText(text)
    }

}
