/*
 * Reads a UTF-8 text file from a fixed directory on external storage and returns all its lines
 * joined into one string, with the line breaks dropped. Any failure is printed and returns
 * whatever was read so far, or an empty string.
 */
package com.cn.cyrinix.xinyongfu.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReadText {
    private static final String savePath = "/sdcard/updateXYF/";

    public static String readTxt(String urlPath) {
        String txtCont = "";
        BufferedReader bufferedReader = null;
        try {
            File file=new File(savePath+urlPath);
            InputStreamReader read = new InputStreamReader(new FileInputStream(file), "UTF-8");
            bufferedReader = new BufferedReader(read);
            String lineTxt = null;
            while((lineTxt = bufferedReader.readLine())!=null){
                // readLine strips line terminators, so a file holding "a\nb" comes back as "ab".
                txtCont = txtCont + lineTxt;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return txtCont;
    }
}
