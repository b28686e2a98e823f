/*
 * Shows a bottom-anchored dialog that lets the user pick how to pay the amount in `money`, in one
 * of two modes chosen by `type`. The init block builds the layout for that mode, wires the row
 * clicks, then fetches balances from the server. The replies fill in the amounts and mark rows
 * unusable when a balance is below `money`. Callers attach payment callbacks through the chained
 * setters, and a row tap runs its callback and then dismisses the dialog.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.fragment.HoldPositionsData
import com.cn.cyrinix.xinyongfu.ui.AccountbalancerechargeActivity
import com.cn.cyrinix.xinyongfu.ui.StockRechargeActivity
import com.cn.cyrinix.xinyongfu.ui.UserInvestMoneyOutIntoActivity
import com.cn.cyrinix.xinyongfu.ui.WindowUtil
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.ShowDialogForRealName

import java.util.TreeMap

class StockRechargeDialog(val activity: AppCompatActivity, val money: String,val type:Int=0) : Dialog(activity) {
    /**
     * Every callback defaults to an empty lambda, so tapping a row before its setter is called
     * just dismisses the dialog.
     */
    private var balancePayListener: () -> Unit={}
    private var financialPayListener: ()->Unit={}
    private var wxPayListener:() -> Unit={}
    private var aliPayListener:() -> Unit={}

    /**
     * These flags start true and are only cleared by the balance reply, so a tap that lands before
     * the reply arrives is still allowed through.
     */
    private var isCanUseBalance = true
    private var isCanUseFiancial = true
    var isCanUseStock =true
    var mStockPayListener:() -> Unit = {}
    /**
     * Which of these lateinit views get assigned depends on `type`; reading one that the chosen
     * branch leaves unset throws.
     */
    private lateinit var balancePay: View
    private lateinit var financialPay: View
    private lateinit var balance: TextView
    private lateinit var financial: TextView
    private lateinit var mCunqianguanchongzhi:View
    private lateinit var  mYuechongzhi:View
    private lateinit var mWxPay:View
    private lateinit var mAliPay:View
    lateinit var mStockPay:View

    init{
        // Mode 0 wires the two balance rows, their recharge links, and the WeChat and Alipay rows;
        // any other value hides all of those and shows only the stock row.
        val view = View.inflate(activity,R.layout.dialog_stockrecharge,null)
        // type 0: account / financial / WeChat / Alipay payment; otherwise only the stock account
        if(type==0){
            setDispaly()
            balancePay =view.findViewById(R.id.ll_managemoney_pay)
            financialPay =  view.findViewById(R.id.ll_account_pay)
            balance = view.findViewById(R.id.tv_able_licaAccount)
            financial = view.findViewById(R.id.tv_able_account)
            mCunqianguanchongzhi= view.findViewById(R.id.mCunqianguanchongzhi)
            mYuechongzhi= view.findViewById(R.id.mYuechongzhi)
            mWxPay= view.findViewById(R.id.mWXPay)
            mAliPay= view.findViewById(R.id.mAliPay)

            mYuechongzhi.setOnClickListener {
                // A credit score below 2 opens the real-name dialog and keeps this dialog open
                // instead of going to the recharge screen.
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(activity)
                    return@setOnClickListener
                }
                dismiss()
                activity.startActivity(Intent(activity,AccountbalancerechargeActivity::class.java))

            }
            mCunqianguanchongzhi.setOnClickListener {
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(activity)
                    return@setOnClickListener
                }
                dismiss()
                activity.startActivity(Intent(activity,UserInvestMoneyOutIntoActivity::class.java))


            }
            mWxPay.setOnClickListener{
                wxPayListener.invoke()
                dismiss()

            }
            mAliPay.setOnClickListener{
                aliPayListener.invoke()
                dismiss()


            }
          // A row whose flag has been cleared ignores the tap, leaving the dialog open so the user
          // can pick its recharge link instead.
          balancePay.setOnClickListener{
              if(!isCanUseBalance) return@setOnClickListener
              balancePayListener.invoke()
              dismiss()
          }

          // This flag is driven by `data.balance` in `getData`, while the row above depends on
          // `data.financial_money`.
          financialPay.setOnClickListener{
              if(!isCanUseFiancial) return@setOnClickListener
              financialPayListener.invoke()
              dismiss()

          }
        }else{
            // The lateinit fields `balance`, `financial` and both recharge links stay unset in
            // this branch, so `getData` must not run for it.
            setDispaly()
            balancePay =view.findViewById(R.id.ll_managemoney_pay)
            financialPay =  view.findViewById(R.id.ll_account_pay)
            mWxPay= view.findViewById(R.id.mWXPay)
            mAliPay= view.findViewById(R.id.mAliPay)
            mAliPay.visibility=View.GONE

            balancePay.visibility=View.GONE
            financialPay.visibility=View.GONE
            mWxPay.visibility=View.GONE
            mStockPay=view.findViewById(R.id.mStock)

            mStockPay.visibility=View.VISIBLE

        }

        // The fetch starts only after the content view is set, so the `findViewById` calls in the
        // reply can find their views.
        setContentView(view)
        if(type==0){
            getData()

        }else{
            getStockData()
        }


    }

    override fun show() {
        super.show()

    }

    private fun getStockData() {
        val mHashMap: TreeMap<String, String> = TreeMap()
        // The stock row's click handler is attached only inside this reply, so tapping the row
        // before the response arrives does nothing.
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/futures/detail", activity, mHashMap, HoldPositionsData::class.java, { it ->
         findViewById<TextView>(R.id.mStockMoney).text=it.data.buyMoney+"元"
         // Worked example: with buyMoney "30" and money "50", 30 < 50, so the text becomes "余额不足",
         // the flag is cleared, the arrow is hidden and the recharge link is shown.
         if(it.data.buyMoney.toDouble()<money.toDouble()){
             findViewById<TextView>(R.id.mStockMoney).text="余额不足"
             isCanUseStock=false
             findViewById<ImageView>(R.id.mStockArrow).visibility=View.GONE
             findViewById<TextView>(R.id.mStockRecharge).visibility=View.VISIBLE

         }
         findViewById<TextView>(R.id.mStockRecharge).setOnClickListener{
             activity.startActivity(Intent(activity,StockRechargeActivity::class.java))

             dismiss()
         }
            // When the balance is too low, tapping the row sends the user to the stock recharge
            // screen instead of running the pay callback.
            mStockPay.setOnClickListener {
                if(!isCanUseStock){
                    activity.startActivity(Intent(activity,StockRechargeActivity::class.java))

                    dismiss()
                }else{
                    mStockPayListener.invoke()
                    dismiss()

                }

            }
        })

    }

    /**
     * This is only valid when `type` is 0, because it writes to views that only the mode-0 branch
     * assigns.
     */
    fun getData() {
        val map = TreeMap<String, String>()
        NetUtil.get(UrlTestBean.TestUrl +"/b2c/tvip/getVipMoney", activity, map, UserCount::class.java, { it ->
            financial.text = "可用余额" + it.data.balance + "元"
            balance.text = "可用余额" + it.data.financial_money + "元"
            // The two checks are independent, so both rows can be marked short at once, each with
            // its own recharge link shown.
            if(it.data.balance.toDouble()<money.toDouble()){
                isCanUseFiancial=false
                financial.text = "余额不足"
                 mCunqianguanchongzhi.visibility=View.VISIBLE

            }
            if(it.data.financial_money.toDouble()<money.toDouble()){
                isCanUseBalance=false
                balance.text = "余额不足"
                mYuechongzhi.visibility=View.VISIBLE
            }

                })
    }

   /**
    * Each setter stores the lambda and returns the dialog for chaining; a click reads the field at
    * tap time, so a setter still takes effect if it is called after the dialog is built.
    */
   fun  balancePay(listener: () -> Unit) : StockRechargeDialog{
       balancePayListener= listener
       return this

   }
    fun  financialPay(listener: () -> Unit):StockRechargeDialog{
        financialPayListener= listener
        return this
    }
    fun  setStockPay(listener: () -> Unit): StockRechargeDialog {
        mStockPayListener= listener
        return this
    }
    fun  setWxPayListener(listener: () -> Unit): StockRechargeDialog {
        wxPayListener= listener
        return this
    }
    fun  setAliPayListener(listener: () -> Unit): StockRechargeDialog {
        aliPayListener= listener
        return this
    }

    private fun setDispaly() {
        context.setTheme(R.style.MyDialog1)
        // The `!!` assumes the dialog already has a window at construction time, and throws if it
        // does not.
        var window = this.window!!
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Integer division runs before the multiply, so a height of 1921 gives 1921/5 = 384, then
        // 384*3 = 1152.
        lp.height =WindowUtil.getHeight(activity)/5*3
        window.attributes = lp
    }

}
