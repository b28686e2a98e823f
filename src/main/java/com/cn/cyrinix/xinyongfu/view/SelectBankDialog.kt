/*
 * Builds a bottom-anchored dialog that lists the user's bank cards and reports the one tapped.
 * Construction sizes the dialog and binds the list to mData. It then starts a GET request carrying
 * the user id as a header, and the success callback appends the returned cards and refreshes the
 * adapter. The request starts when the object is built, not when show() is called. Tapping a row
 * passes an icon URL, a display label and a bank id to the registered callback, then closes the
 * dialog.
 */
package com.cn.cyrinix.xinyongfu.view

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.IntegralBankAdapter
import com.cn.cyrinix.xinyongfu.bean.SelectBankData
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.convertJsonArray
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.screenHeight
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.google.gson.Gson
import okhttp3.Response
import java.util.TreeMap

class SelectBankDialog(val context: AppCompatActivity) {
    val dialog: Dialog = Dialog(context, R.style.MyDialog)
    val contentView: View = View.inflate(context, R.layout.dialog_selectdialog, null)
    private val mData = mutableListOf<SelectBankData>()
    /**
     * The adapter holds the same mData list, so rows added to mData show up after
     * notifyDataSetChanged().
     */
    private val mAdapter by lazy { IntegralBankAdapter(R.layout.item_selectbankitem, mData, context) }
    /**
     * The default callback does nothing, so a tap with no listener set only dismisses the dialog.
     */
    private var click: (iconUrl: String, bankCard: String, bankId: String) -> Unit = { _, _, _->}

    fun show() {
        dialog.show()
    }

    fun setOnItemClickListener(listener: (iconUrl: String, bankCard: String, bankId: String) -> Unit): SelectBankDialog {
        click = listener
        return this
    }

    init {
        dialog.setContentView(contentView)
        // Must follow setContentView: View.inflate with a null parent leaves layoutParams null,
        // and this cast would fail.
        val layoutParams = contentView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = context.resources.displayMetrics.widthPixels
        // Full screen width and half the screen height, e.g. a 1920-pixel screenHeight() gives a
        // 960-pixel dialog.
        layoutParams.height = context.screenHeight() / 2
        contentView.layoutParams = layoutParams
        dialog.window!!.setGravity(Gravity.BOTTOM) //可以自己设置
        dialog.window!!.setWindowAnimations(R.style.BottomDialog_Animation)

        initView()
    }

//    在contentView中找到view

    private fun initView() {
        val mSelectBankRv = contentView.findViewById<RecyclerView>(R.id.mSelectBankRv)
        mSelectBankRv.layoutManager = LinearLayoutManager(mSelectBankRv.context)
        mSelectBankRv.adapter = mAdapter
        // The label is the bank name plus the card's last four characters in full-width
        // parentheses. For example, bankname "ABC" with bankcard "6222000012345678" gives
        // "ABC（5678）". substring needs a bankcard at least four characters long.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            click(mData[position].icon_url, mData[position].bankname + "（" + mData[position].bankcard.substring(mData[position].bankcard.length - 4, mData[position].bankcard.length) + "）", mData[position].userBankId)
            dialog.dismiss()
        }
        // A TreeMap keeps the header keys in sorted order.
        val headerTree = TreeMap<String, String>()
        val userId = MyApplication.userId
        headerTree["userid"] = userId
        RequestUtils.Get(UrlTestBean.TestUrl + "/point/getbankcards.do", context, headerTree, object : RequestResultListener {
            override fun onSuccess(s: String, requestCode: Int, response: Response) {
                // Rows are added only for HTTP 200 with flag "1". In any other case the list stays
                // empty and nothing is shown.
                if (response.code() == 200) {
                    val gson = Gson()
                    val baseResponse = gson.convertJsonArray(s, SelectBankData::class.java)
                    if (baseResponse.flag == "1") {
                        // addAll appends to the list, which starts empty for each instance, so
                        // each dialog holds one load of cards.
                        mData.addAll(baseResponse.data)
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        })

    }
}
