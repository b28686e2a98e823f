/*
 * Binds a bank card in three steps: the user fills in card number, opening area and phone,
 * requests an SMS code, then submits the code to bind. Two reactive combiners watch the inputs and
 * enable the SMS button and the Bind button. sendCode stores the bcode that the server returns and
 * starts a 60-second countdown that locks the inputs. bindCard then sends that bcode together with
 * the SMS code. The area comes from a three-level picker built from the lists that initView fills.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.bigkoo.pickerview.OptionsPickerView
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.JsonBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.clickView
import com.cn.cyrinix.xinyongfu.utils.BankCardAreaUtil
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_bind_card_new.*

import java.util.TreeMap
import java.util.concurrent.TimeUnit

class BindCardNewActivity : BaseActivity() {
    /**
     * These three lists run in parallel and are filled by BankCardAreaUtil.initJsonData: the
     * second and third are indexed by the first-level position, and the third also by the
     * second-level position.
     */
    private val options1Items = ArrayList<JsonBean>()
    private val options2Items = ArrayList<MutableList<String>>()
    private val options3Items = ArrayList<MutableList<MutableList<String>>>()
    /**
     * This holds the bcode from the readycard response. It is cleared whenever card, area or phone
     * changes, and it is required non-null by the Bind button's condition.
     */
    private  var mBcode: String? = null
    private lateinit var mDisposable: Disposable
    private lateinit var mDisposable1: Disposable
    /**
     * This field is nullable and not lateinit because countDown may never run, so onDestroy must
     * tolerate it being unset.
     */
    private var mTimeDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_card_new)
        whiteBar()
        initView()
        initClick()
    }

    private fun initView() {
        initToolBar(mBindCardNewTB, "绑定银行卡")
        BankCardAreaUtil.initJsonData(this, options1Items, options2Items, options3Items)
        // A card number passed in by the caller prefills the field before the text observers are
        // created, so their first emission already sees it.
        val stringExtra = intent.getStringExtra("bankCard")
        if (stringExtra != null) {
            mBankCard.text = Editable.Factory.getInstance().newEditable(stringExtra)
        }
        val card = RxTextView.textChanges(mBankCard)
        val area = RxTextView.textChanges(mBankArea)
        val phone = RxTextView.textChanges(mPhone)
        val sms = RxTextView.textChanges(mSmsCode)
        val check = RxCompoundButton.checkedChanges(mCheckBox)
        // RxBinding emits each view's current value on subscribe, so combineLatest evaluates once
        // right away. A 16-digit card passes the length test, while a 15-digit one does not. The
        // area must differ from the picker's placeholder prompt.
        mDisposable = Observable.combineLatest(card, area, phone, Function3<CharSequence, CharSequence, CharSequence, Boolean> { card, area, phone->
            return@Function3 card.isNotEmpty() && card.length > 15 && area != "请选择银行卡开户地" && phone.isNotEmpty() && phone.length == 11
        }).subscribe {
            // A bcode only holds for the card, area and phone it was issued for.
            mBcode = null
            if (it) {
                mGetSmsCode.setTextColor(Color.parseColor("#4992df"))
                mGetSmsCode.isEnabled = true
            } else {
                mGetSmsCode.setTextColor(Color.GRAY)
                mGetSmsCode.isEnabled = false
            }
        }
        // This adds three requirements to the SMS button's test: an SMS code of exactly 6
        // characters, a stored bcode and a checked agreement box. The mBcode check is read only
        // when one of these five sources emits.
        mDisposable1 = Observable.combineLatest(card, area, phone, sms, check, Function5<CharSequence, CharSequence, CharSequence, CharSequence, Boolean, Boolean> { card, area, phone, sms, check->
            return@Function5 card.isNotEmpty() && card.length > 15 && area.isNotEmpty() && phone.isNotEmpty() && phone.length == 11 && sms.isNotEmpty() && sms.length == 6 && mBcode != null && check
        }).subscribe {
            if (it) {
                mBind.setBackgroundResource(R.drawable.shape_blue_round_realname)
                mBind.isEnabled = true
            } else {
                mBind.setBackgroundResource(R.drawable.shape_grey_round_realname)
                mBind.isEnabled = false
            }
        }
    }

    private fun initClick() {
        mGetSmsCode.clickView { sendCode() }
        mBankArea.clickView {
            // The soft keyboard is hidden first so it does not cover the picker.
            CanclePeekDecor()
            showCityPicker()
        }
        mBind.clickView { bindCard() }
        mBankAgreement.clickView {
            startActivity(Intent(this, ActivityExperienceActivity::class.java).putExtra("loadUrl", "${UrlTestBean.H5BaseUrl}/bank_agreement/index.html"))
        }
        mCardList.clickView {
            startActivity(Intent(this, ShowCardListActivity::class.java).putExtra("type", 1))
        }
    }

    private fun bindCard() {
        showPregress()
        // TreeMap keeps the request parameters sorted by key.
        val params = TreeMap<String, String>().apply {
            // The bcode from sendCode links this request to the SMS code that was sent.
            put("bno", mBcode!!)
            put("smsCode", mSmsCode.text.toString())
            put("mobile", mPhone.text.toString())
            put("cardno", mBankCard.text.toString())
            put("channel", "9")
        }
        NetUtil.get("${UrlTestBean.TestUrl}/b2c/tpay/bangcard", this, params, Any::class.java, {
            // The dialog cannot be cancelled, so the activity finishes only through its button.
            CenterToastSingle(this).setCancelable(false).setContentText("绑卡成功").setBtnText("确定").setOnClick {
                finish()
            }.show()
        })
    }

    private fun showCityPicker() {
        if (mBankCard.text.toString().isEmpty()) {
            ToastUtils.showShortToastForCenter(this, "请输入正确的银行卡号")
            return
        }
        val build = OptionsPickerView.Builder(this) { options1, options2, options3, view ->
            // 返回的分别是三个级别的选中位置
            val tx =
                options1Items[options1].getName() + options2Items[options1][options2] + options3Items[options1][options2][options3]
            mBankArea.text = tx
        }
            .setTitleText("选择城市")
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK)
            .setContentTextSize(20)
            .setOutSideCancelable(false)
            .build<JsonBean>()
        build.setPicker(options1Items, options2Items, options3Items)
        build.show()
    }

    private fun queryCard() {
        showPregress()
        NetUtil.showToast(false)
        val params = TreeMap<String, String>().apply {
            put("cardno", mBankCard.text.toString())
            put("area", mBankArea.text.toString())
        }
        NetUtil.get("${UrlTestBean.TestUrl}/b2c/tpay/queryCard", this, params, CardInfo::class.java, {

        }, {
            CenterToastSingle(this).setContentText(it!!.message).setBtnText("确定").setOnClick {
                mBankCard.text.clear()
            }.show()
        })
    }

    fun sendCode() {
        showPregress()
        val params = TreeMap<String, String>().apply {
            put("cardno", mBankCard.text.toString())
            put("mobile", mPhone.text.toString())
            put("channel", "9")
            put("area", mBankArea.text.toString())
        }
        // On success the server's bcode is kept and the countdown starts. Card, area and phone
        // stay locked until the countdown ends, which keeps mBcode from being cleared during that
        // time.
        NetUtil.get("${UrlTestBean.TestUrl}/b2c/tpay/readycard", this, params, CodeData::class.java, {
            mBcode = it.data.bcode
            countDown()
        })
    }

    fun CanclePeekDecor() {
        // peekDecorView returns null when the window's decor has not been created yet, and in that
        // case there is no keyboard to hide.
        val v: View? = this.window.peekDecorView()
        if (null != v) {
            val inputmanger =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputmanger.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    fun countDown() {
        mGetSmsCode.isEnabled = false
        mBankCard.isEnabled = false
        mBankArea.isEnabled = false
        mPhone.isEnabled = false
        // The label is set at once because interval's first tick arrives only after one second.
        mGetSmsCode.text = "60S"
        // Ticks 0 to 59 are mapped to 59 down to 0. The first tick shows "59S", and the 60th tick
        // yields 0, which restores the label and re-enables the inputs. Ticking happens on the io
        // scheduler and the UI updates on the main thread.
        mTimeDisposable = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
            .take(60)
            .map { aLong -> 60 - (aLong + 1) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aLong ->
                if(aLong == null || aLong != 0L){
                    mGetSmsCode.text = "${aLong}S"
                }else{
                    mGetSmsCode.text = "获取验证码"
                    mGetSmsCode.isEnabled = true
                    mBankCard.isEnabled = true
                    mBankArea.isEnabled = true
                    mPhone.isEnabled = true
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both lateinit disposables are assigned in initView during onCreate, so they are set by
        // the time this runs. Disposing them stops updates to the views of the destroyed activity.
        mDisposable.dispose()
        mDisposable1.dispose()
        mTimeDisposable?.dispose()
    }
}
