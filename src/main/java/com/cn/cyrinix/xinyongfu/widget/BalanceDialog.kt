/*
 * Shows a bottom sheet that lists the user's bank cards for one payment channel. It can also show
 * a balance header and always has an "add card" footer. The constructor runs setDispaly, initView
 * and getCardList in that order: it sizes the window, installs the layout and adapter, then loads
 * cards asynchronously into mData, which the adapter shares. Callers configure it by chaining
 * itemClick, showHeader, balanceClick, setPayMoney and setBalanceMoney, each of which returns the
 * dialog. setPayMoney must run before setBalanceMoney, because the latter reads the lateinit pay
 * amount.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.clickView
import com.cn.cyrinix.xinyongfu.screenHeight
import com.cn.cyrinix.xinyongfu.ui.AccountbalancerechargeActivity
import com.cn.cyrinix.xinyongfu.ui.BindCardNewActivity
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import kotlinx.android.synthetic.main.dialog_balance.*
import java.util.TreeMap

class BalanceDialog(
    val mContext: AppCompatActivity,
    val channel: String,
    var isShow: Boolean = true
) :
    Dialog(mContext) {
    /**
     * The adapter holds this same list, so getCardList only appends to it and notifies; it never
     * hands the adapter a new list.
     */
    private val mData = mutableListOf<BFCardListData>()
    private val mAdapter by lazy { BalanceRechargeDdapter(mContext, R.layout.item_showcardlist, mData, channel) }
    private val headerView by lazy { View.inflate(mContext, R.layout.header_balancedialog, null) }
    /**
     * No-op defaults, so a tap does nothing harmful until itemClick or balanceClick replaces them.
     */
    private var click = { bean: BFCardListData -> }
    private var balanceClick = {}
    /**
     * Reading these before they are set throws UninitializedPropertyAccessException.
     */
    private lateinit var mPayMoney: String
    private lateinit var mBalanceMoney: String

    /**
     * setContentView inside initView must come before the synthetic mBalanceRechargeRv is touched,
     * and window styling is applied before the content is set.
     */
    init {
        setDispaly()
        initView()
        getCardList()
    }

    private fun initView() {
        setContentView(View.inflate(mContext, R.layout.dialog_balance, null))
        val footerView = View.inflate(mContext, R.layout.footer_addcard, null)
        mBalanceRechargeRv.layoutManager = LinearLayoutManager(mContext)
        mBalanceRechargeRv.adapter = mAdapter
        // Binding the adapter to the RecyclerView lets it manage the header and footer views added
        // later.
        mAdapter.bindToRecyclerView(mBalanceRechargeRv)
        mAdapter.addFooterView(footerView)
        mAdapter.setOnItemClickListener { adapter, view, i ->
            if (mData[i].isuse == "0" || (mData[i].supportKind != channel && mData[i].isuse != "1")) {
                ToastUtils.showShortToastForCenter(mContext, "该卡暂时不可用")
                return@setOnItemClickListener
            } else if (mData[i].supportKind != channel && mData[i].isuse == "1") {
                val intent = Intent(mContext, BindCardNewActivity::class.java)
                intent.putExtra("bankCard", mData[i].bankcard)
                mContext.startActivity(intent)
                dismiss()
            } else {
                click(mData[i])
                dismiss()
            }

        }
        // The footer opens card binding without a preset card number.
        footerView.clickView {
            mContext.startActivity(Intent(mContext, BindCardNewActivity::class.java))
            dismiss()
        }
    }

    fun itemClick(listener: (bean: BFCardListData) -> Unit): BalanceDialog {
        click = listener
        return this
    }

    /**
     * Tapping the header runs the balance callback and then closes the dialog.
     */
    fun showHeader(): BalanceDialog {
        mAdapter.addHeaderView(headerView)
        headerView.clickView {
            balanceClick()
            dismiss()
        }
        return this
    }

    /**
     * Stores the header callback used by showHeader's click handler.
     */
    fun balanceClick(click: () -> Unit): BalanceDialog {
        balanceClick = click
        dismiss()
        return this
    }

    fun setPayMoney(money: String): BalanceDialog {
        mPayMoney = money
        return this
    }

    private fun getCardList() {
        // A TreeMap keeps the request parameters sorted by key.
        val map = TreeMap<String, String>()
        map["channel"] = "10"
        map["routetype"] = "1"
        NetUtil.getJsonArray(
            UrlTestBean.TestUrl + "/b2c/tpay/cardList",
            mContext,
            map, BFCardListData::class.java,
            { it: BaseRep<List<BFCardListData>> ->
                var mBeans = it.data
                //有卡支持当前渠道时，保留支持当前渠道的卡和只在其他渠道出现的卡
                if (mBeans.any { it.supportKind == channel }) {
                    // mBeans4 collects numbers offered on this channel and mBeans3 numbers offered
                    // on other channels. Example: A(this), A(other), B(other) gives mBeans4=[A]
                    // and mBeans3=[A,B], which distinct reduces to [B].
                    val mBeans2 = mutableListOf<BFCardListData>()
                    val mBeans3 = mutableListOf<String>()
                    val mBeans4 = mutableListOf<String>()
                    for (card in mBeans) {
                        if (card.supportKind == channel) {
                            mBeans4.add(card.bankcard)
                        } else {
                            mBeans3.add(card.bankcard)
                        }
                    }
                    val list = distinct(mBeans3, mBeans4)
                    for (card in mBeans) {
                        // Keeps every card on this channel. An other-channel card is added once
                        // for each remaining other-channel number that contains its number, so
                        // A(other) is dropped and B(other) is kept.
                        if (list[1].contains(card.bankcard) && card.supportKind == channel) {
                            mBeans2.add(card)
                        } else {
                            for (bean in list[0]) {
                                if (bean.contains(card.bankcard )) {
                                    mBeans2.add(card)
                                }
                            }
                        }
                    }
                    // getCardList runs once, from init, so mData is still empty when this appends.
                    mData.addAll(mBeans2)
                    mAdapter.notifyDataSetChanged()
                } else {
                    // When no card supports this channel, every returned card is listed unchanged.
                    mData.addAll(mBeans)
                    mAdapter.notifyDataSetChanged()
                }

            })
    }

    /**
     * Mutates list1 in place and returns the same two lists. For each entry of list2 every equal
     * entry of list1 is removed, so a number on the current channel keeps no other-channel copy.
     */
    fun distinct(list1: MutableList<String>, list2: MutableList<String>): List<MutableList<String>> {
        for (s in list2) {
            while (list1.contains(s)) {
                list1.removeAt(
                    list1.indexOf(s)
                )
            }
        }
        return listOf(list1, list2)
    }

    fun setBalanceMoney(money: String): BalanceDialog {
        mBalanceMoney = money
        headerView.findViewById<TextView>(R.id.mBalanceMoney).text = "可用余额:$mBalanceMoney" + "元"
        if (mPayMoney.toDouble() > mBalanceMoney.toDouble()) {
            //说明余额不足// 所以这个可点击的属性是需要重新设置的哦
            headerView.isEnabled = false
            val payVisible = headerView.findViewById<View>(R.id.mBalanceVisible)
            headerView.findViewById<TextView>(R.id.mBalanceMoney).text = "余额不足"
            payVisible.visibility = View.VISIBLE
            // The revealed link leads to balance recharge and closes the dialog.
            payVisible.setOnClickListener {
                mContext.startActivity(Intent(mContext, AccountbalancerechargeActivity::class.java))
                dismiss()
            }
        } else {
            headerView.isEnabled = true
        }
        return this

    }

    private fun setDispaly() {
        // The theme is applied before the window attributes are adjusted.
        context.setTheme(R.style.MyDialog)
        val dialogWindow = window!!
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // The window height is half the screen; a 1920-pixel screen gives 960.
        val screenHeight = context.screenHeight() / 2
        lp.height = screenHeight
        dialogWindow.attributes = lp
    }

    private fun formatBankCard(bankcard: String): String {
        // Returns the last four characters, for example "12345678" gives "5678". A string shorter
        // than four characters throws StringIndexOutOfBoundsException.
        return bankcard.substring(bankcard.length - 4, bankcard.length)
    }

    /**
     * The adapter is an inner class so it can call formatBankCard and read the dialog's isShow.
     */
    inner class BalanceRechargeDdapter(
        val context: Context,
        val layoutId: Int,
        val mData: List<BFCardListData>,
        val channel: String
    ) :
        BaseQuickAdapter<BFCardListData, BaseViewHolder>(layoutId, mData) {
        /**
         * A zero-saturation matrix turns icons grayscale. It is built once and shared by every
         * gray row.
         */
        private val colorMatrixColorFilter by lazy {
            val cm = ColorMatrix()
            //饱和度 0灰色 100过度彩色
            cm.setSaturation(0.toFloat())
            val LEFT_MATRIX = ColorMatrixColorFilter(cm)
            LEFT_MATRIX
        }


        override fun convert(helper: BaseViewHolder, item: BFCardListData) {
            val iv_icon = helper.getView<ImageView>(R.id.mGoBindCardIv)
            //给mGoBindCard设置点击事件
            helper.addOnClickListener(R.id.mGoBindCard)
            //不可用或不支持当前渠道的卡变灰，否则是彩色
            if (item.isuse == "0") {
                //不可用,变灰
                setGery(iv_icon, item, helper, false)
            } else if (item.supportKind == channel) {
                //支持当前渠道,彩色
                setBlack(iv_icon, item, helper)
            } else {
                // Other-channel cards are drawn gray even when isuse is "1", though tapping them
                // still opens binding.
                setGery(iv_icon, item, helper, false)
            }


        }

        fun setBlack(imageView: ImageView, item: BFCardListData, helper: BaseViewHolder) {
            // Row views are recycled, so the gray filter must be cleared here or a colour row
            // could keep a previous row's filter.
            imageView.colorFilter = null
            Glide.with(context).load(item.iconurl).into(imageView)
            helper.setText(
                R.id.mChooseCardNameTv,
                item.bankname + "(" + formatBankCard(item.bankcard) + ")"
            )
                .setTextColor(R.id.mChooseCardNameTv, Color.parseColor("#333333"))
                .setTextColor(R.id.mBankLimit, Color.parseColor("#333333"))
                .setText(R.id.mBankLimit, "单笔限额:" + item.dbnum + "元   单日限额:" + item.ddnum + "元")
                .setVisible(R.id.mGoBindCard, false)
                .setGone(R.id.mBankLimit, isShow)
        }

        /**
         * Gray counterpart of setBlack: same text and icon, with the grayscale filter and gray
         * text colours.
         */
        fun setGery(
            imageView: ImageView,
            item: BFCardListData,
            helper: BaseViewHolder,
            isShow: Boolean
        ) {
            imageView.colorFilter = colorMatrixColorFilter
            Glide.with(context).load(item.iconurl).into(imageView)
            helper.setText(
                R.id.mChooseCardNameTv,
                item.bankname + "(" + formatBankCard(item.bankcard) + ")"
            )
                .setTextColor(R.id.mChooseCardNameTv, Color.GRAY)
                .setTextColor(R.id.mBankLimit, Color.GRAY)
                .setText(R.id.mBankLimit, "单笔限额:" + item.dbnum + "元   单日限额:" + item.ddnum + "元")
                .setVisible(R.id.mGoBindCard, false)
                .setGone(R.id.mBankLimit, this@BalanceDialog.isShow)
        }

    }
}
