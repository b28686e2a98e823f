/*
 * Lazily creates one IdentificationDB shared by every caller; the context passed on the first call
 * builds it, and contexts passed on later calls are ignored.
 */
package com.cn.cyrinix.xinyongfu.db;

import android.content.Context;

public class IdentificationDBManager {
    private static IdentificationDB db;
    private IdentificationDBManager(){}
    public static IdentificationDB getInstance(Context context) {
        if (db==null){
            synchronized(IdentificationDBManager.class){
                if (db==null){
                    db=new IdentificationDB(context);
                }
            }
        }
        return db;
    }
}
