/*
 * Binds each bank card entry into a list row with its bank name, a masked card number and a logo
 * loaded through GlideUtils. It then picks the row background and which action buttons show from
 * cardStatus and besinacard. The update and untie buttons are registered as child clicks, so the
 * host handles those taps through the adapter's item-child-click callback and not in this class.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.BankcardsBean
import com.cn.cyrinix.xinyongfu.utils.GlideUtils

class SinaBankCardsAdapter(layoutId: Int, data: List<BankcardsBean.ListBean>) :
        BaseQuickAdapter<BankcardsBean.ListBean, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: BankcardsBean.ListBean) {
        val istRise = item.besinacard
        val cardStatus = item.cardStatus
        helper.setText(R.id.return_tv_bank, item.bankname).setText(R.id.return_tv_number, fromatBankCard(item.bankcard))
                .addOnClickListener(R.id.mUpDate).addOnClickListener(R.id.mUntie)
        GlideUtils.getInstance().glideLoad(MyApplication.getContext(), item.icon_url, helper.getView<ImageView>(R.id.return_iv_logo), R.drawable.loading)
        // Status "4" wins whatever besinacard holds: it gets the distinct card background and only
        // the untie button. Because Kotlin == compares contents, a null cardStatus simply falls
        // through to the later branches.
        if (cardStatus == "4") {
            helper.setBackgroundRes(R.id.return_rl_addCard, R.drawable.safecardbg)
            helper.setVisible(R.id.mUpdateSafeCard, false)
            helper.setVisible(R.id.mUpDateNum, false)
            helper.setVisible(R.id.mUpDate, false)
            helper.setVisible(R.id.mUntie, true)
        } else {
            // Statuses "0", "2" and "3" show the update buttons only when besinacard is anything
            // but "0". For example, status "2" with besinacard "1" shows mUpdateSafeCard and
            // mUpDate.
            if (cardStatus == "0" && istRise != "0") {
                helper.setVisible(R.id.mUpdateSafeCard, true)
                helper.setVisible(R.id.mUpDate, true)
                helper.setVisible(R.id.mUntie, false)
                helper.setBackgroundRes(R.id.return_rl_addCard, R.drawable.return_card_bg_bj)
            } else if (cardStatus == "2" && istRise != "0") {

                helper.setVisible(R.id.mUpdateSafeCard, true)
                helper.setVisible(R.id.mUpDateNum, false)
                helper.setVisible(R.id.mUntie, false)
                helper.setVisible(R.id.mUpDate, true)
                helper.setBackgroundRes(R.id.return_rl_addCard, R.drawable.return_card_bg_bj)
            } else if (cardStatus == "3" && istRise != "0") {

                helper.setVisible(R.id.mUpdateSafeCard, true)
                helper.setVisible(R.id.mUpDateNum, false)
                helper.setVisible(R.id.mUntie, false)
                helper.setVisible(R.id.mUpDate, true)
                helper.setBackgroundRes(R.id.return_rl_addCard, R.drawable.return_card_bg_bj)
            } else {
                // Reached for any other status, or when besinacard is "0" and status is not "4",
                // and hides all four buttons.
                helper.setVisible(R.id.mUpdateSafeCard, false)
                helper.setVisible(R.id.mUpDateNum, false)
                helper.setVisible(R.id.mUpDate, false)
                helper.setVisible(R.id.mUntie, false)
                helper.setBackgroundRes(R.id.return_rl_addCard, R.drawable.return_card_bg_bj)
            }
        }


    }

    /**
     * Keeps only the tail of the number and prefixes fixed star groups chosen by length. For
     * example, 16 digits "6222020200001234" give "**** **** **** 1234".
     */
    fun fromatBankCard(bankCard: String): String {

        var formatBankCard = StringBuffer()

        when (bankCard.length) {
            16 -> {
                var substring = bankCard.substring(12, bankCard.length)
                formatBankCard.append("**** **** **** $substring")
            }
            17 -> {
                var substring = bankCard.substring(13, bankCard.length)
                // A 17-digit number keeps the last four characters, from index 13, behind an extra
                // single star group.
                formatBankCard.append("**** **** **** * $substring")
            }
            19 -> {
                // Index 16 of a 19-digit number leaves only its last three digits.
                var substring = bankCard.subSequence(16, bankCard.length)

                formatBankCard.append("**** **** **** **** $substring")
            }
            else -> {
                // Any other length keeps the last four characters. A string shorter than four
                // makes substring throw.
                var substring = bankCard.substring(bankCard.length - 4, bankCard.length)
                formatBankCard.append("**** **** **** **** $substring")
            }

        }


        return formatBankCard.toString()
    }
}
