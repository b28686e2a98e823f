/*
 * Moves an amount between the account balance and the finance holding, in a direction chosen by a
 * sticky RatationType event that arrives when onCreate registers with EventBus. The "money" extra
 * is the available amount. It fills the input hint, the fill-all shortcut and the upper limit
 * checked on submit. Submitting validates the typed amount and opens PayPasswordDialog. On
 * success, the user id and amount are posted to the endpoint for the chosen direction, and an HTTP
 * 200 reply shows a confirmation whose button closes the screen.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.RatationType
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.EditUtils
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle
import java.util.TreeMap
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RotationActivity : BaseActivity() {

    /**
     * Stays -1 if no RatationType event was delivered; the submit button then passes validation
     * but opens no dialog.
     */
    private var type: Int = -1 //0余额转理财 1理财转余额
    private var money: String? = null

    private val mInputMoney: EditText get() = findViewById(R.id.mInputMoney)
    private val mBack: RelativeLayout get() = findViewById(R.id.mBack)
    private val mTvAll: TextView get() = findViewById(R.id.mTvAll)
    private val mBtnOut: Button get() = findViewById(R.id.mBtnOut)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rotation)
        // Registered before anything reads type, so an already posted sticky event is delivered
        // during this call.
        EventBus.getDefault().register(this)
        intent
        intent.getStringExtra("money")?.let {
            this.money = it
            mInputMoney.hint = "可转出金额"+it+"元"
        }
        initView()
        initClick()
    }

    private fun initView() {
        mInputMoney.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // A lone decimal point is rewritten as "0." with the cursor moved to the end. The
                // rewrite calls this watcher again, but "0." no longer matches, so it stops there.
                if (s.toString().equals(".")){
                    mInputMoney.setText(Editable.Factory.getInstance().newEditable("0."))
                    mInputMoney.setSelection(mInputMoney.text.toString().length)

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

    }

    private fun initClick() {
        mBack.setOnClickListener { finish() }
        mTvAll.setOnClickListener {
            // Without the money extra the shortcut does nothing.
            money?.let {
                mInputMoney.setText(Editable.Factory.getInstance().newEditable(it))
            }
        }
        mBtnOut.setOnClickListener {
            // Zero forms are rejected before any number parsing; for example, "0.00" shows the
            // invalid-amount toast.
            if (mInputMoney.text.toString().equals("0.") ||
                    mInputMoney.text.toString().equals("0") ||
                    mInputMoney.text.toString().equals("0.00") ||
                    mInputMoney.text.toString().equals("0.0") ||
                    EditUtils.isDian(mInputMoney.text.toString())) {
                ToastUtils.showShortToastForCenter(this@RotationActivity, "请输入正确金额")
                return@setOnClickListener
            }
            if (mInputMoney.text.toString().isEmpty()) {
                ToastUtils.showShortToastForCenter(this@RotationActivity, "请输入转出金额")
                return@setOnClickListener
            } else if (mInputMoney.text.toString().toDouble() < 0.01) {
                ToastUtils.showShortToastForCenter(this@RotationActivity, "请输入正确金额")
                return@setOnClickListener
            } else if (mInputMoney.text.toString().trim().toDouble() > money!!.toDouble()) {
                ToastUtils.showShortToastForCenter(this@RotationActivity, "您输入的金额超过了可转出金额")
                return@setOnClickListener
            }
            // type picks the direction: 0 runs balanceToFinance and 1 runs financeToBalance, each
            // only after the password dialog reports success.
            when (type) {
                0 -> PayPasswordDialog(this@RotationActivity, mInputMoney.text.toString(), object : PayPasswordDialog.FinishListener {
                    override fun success(password: String?) {
                        balanceToFinance()
                    }

                    override fun error() {

                    }
                })
                1 -> PayPasswordDialog(this@RotationActivity, mInputMoney.text.toString(), object : PayPasswordDialog.FinishListener {
                    override fun success(password: String?) {
                        financeToBalance()
                    }

                    override fun error() {

                    }

                })
            }

        }

    }

    /**
     * The amount is read again from the input at call time, so the trimmed text as it stands when
     * the password succeeds is what gets sent.
     */
    fun balanceToFinance() {


        // TreeMap keeps the parameters ordered by key, so "money" comes before "userid" whatever
        // the insertion order.
        val treeMap: TreeMap<String, String> = TreeMap()
        treeMap.put("userid", MyApplication.userId)
        treeMap.put("money", mInputMoney.text.toString().trim())
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/home/balanceToFinance.do", this, treeMap, object : RequestResultListener {
            override fun onSuccess(json: String?, code: Int, response: Response) {
                // Success is judged only by the HTTP status; the json body is not examined.
                if (response.code() == 200) {
                    CenterToastSingle(this@RotationActivity).setContentText("转出成功")
                            .setBtnText("确定")
                            .setOnClick {
                                it.dismiss()
                                this@RotationActivity.finish()
                            }.show()
                } else {
                    ToastUtils.showShortToastForCenter(this@RotationActivity, "转入失败,请联系客服")
                }
            }

        })
    }


    fun financeToBalance() {


        val treeMap: TreeMap<String, String> = TreeMap()
        treeMap.put("userid", MyApplication.userId)
        treeMap.put("money", mInputMoney.text.toString().trim())
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/home/financeToBalance.do", this, treeMap, object : RequestResultListener {
            override fun onSuccess(json: String?, code: Int, response: Response) {
                if (response.code() == 200) {
                    CenterToastSingle(this@RotationActivity).setContentText("转出成功")
                            .setBtnText("确定")
                            .setOnClick {
                                it.dismiss()
                                this@RotationActivity.finish()
                            }.show()
                }
            }

        })
    }

    /**
     * Sticky delivery hands over the most recent RatationType even if it was posted before this
     * activity existed. "0" selects balance to finance, and any other value selects finance to
     * balance.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: RatationType) {
        if (event.type.equals("0")) {
            type = 0
        } else {
            type = 1
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
