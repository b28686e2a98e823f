/*
 * Lists the user's bank cards. Each row shows the bank name, a masked card number built by
 * fromatBankCard, and the bank icon loaded through GlideUtils with a loading drawable.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.utils.GlideUtils
import com.cn.cyrinix.xinyongfu.widget.BFCardListData

class MineCardListAdapter(val context:Context, val layoutId:Int, val mData:MutableList<BFCardListData>):
    BaseQuickAdapter<BFCardListData, BaseViewHolder> (layoutId, mData){

    override fun convert(helper: BaseViewHolder, item: BFCardListData) {
        helper.setText(R.id.return_tv_bank,item.bankname)
            .setText(R.id.return_tv_number,fromatBankCard(item.bankcard))
        GlideUtils.getInstance().glideLoad(MyApplication.getContext(),item.iconurl,helper.getView(R.id.return_iv_logo),
            R.drawable.loading)
    }

    /**
     * Masks the card number by its length. 16 characters, such as "1234567812345678", give "****
     * **** **** 5678". 17 characters keep the last four after an extra star group. 19 characters
     * keep the characters from index 16 on. Any other length keeps the last four, and a value
     * shorter than four characters makes substring throw.
     */
    fun fromatBankCard(s:String):String{
      val length=s.length
        val buffer=StringBuffer()
        if (length==16){
            var s1=s.substring(12,s.length)
            buffer.append("**** **** **** "+s1)
        }else if (length==17){
            var s1=s.substring(13,s.length)
            buffer.append("**** **** **** * "+s1)
        }else if (length==19){
            buffer.append("**** **** **** **** "+s.subSequence(16,s.length))
        }else{
            var s1=s.substring(s.length-4,s.length)
            buffer.append("**** **** **** **** "+s1)
        }

        return buffer.toString()
    }
}
