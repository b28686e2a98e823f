/*
 * Limits money input to two decimals and seven characters, and turns a leading point or zero into
 * "0.".
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import android.text.InputFilter
import android.text.Spanned

object MoneyInputFilter : InputFilter {
    /**
     * Returning null keeps the typed text, while returning "" drops it.
     */
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): String? {
        if ((source == ".") && (dest!!.toString().isEmpty())) {
            /* 首位为点号*/
            return "0."
        }
        if ((source == "0") && (dest!!.toString().isEmpty())) {
            /* 首位为0*/
            return "0."
        }
        /*
         * 修复小数点后两位导致有三位
         */
        if (dest!!.toString().contains(".")) {
            val index: Int = dest!!.toString().indexOf(".", 0, false)
            val s: String? = dest!!.toString().substring(index)
            // For "12.34" the point is at index 2 and ".34" has length 3, so typing after the
            // point is rejected, while typing before it still works.
            if (s!!.length == 3 && dstart > index) {
                return ""
            }
        }
        /* 总长度最多7位*/
        if (dest!!.toString().length == 7) {
            return ""
        }
        return null

    }
}
