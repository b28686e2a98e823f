/*
 * Bubble popup menu with four entries. Each entry's click is routed by view id in onClick to its
 * matching lambda, which receives the dialog so it can close it. The lambdas default to no-ops, so
 * entries left unset do nothing. init passes BOTTOM placement and UP_AND_DOWN auto positioning to
 * the base BubbleDialog before inflating the menu layout. Each setter replaces the previous
 * handler and returns this for chaining.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.widget.bubble.Auto
import com.cn.cyrinix.xinyongfu.widget.bubble.BubbleDialog

class HomeBubbleDialog(context: Context) : BubbleDialog(context), View.OnClickListener {
    private var mBubbleScanClick: (bubbleDialog:BubbleDialog) -> Unit = {}

    private var mBubbleReceivablesClick: (bubbleDialog:BubbleDialog) -> Unit = {}

    private var mBubbleTransferClick: (bubbleDialog:BubbleDialog) -> Unit = {}

    private var mBubbleRedBagClick: (bubbleDialog:BubbleDialog) -> Unit = {}

    /**
     * Clicks from ids other than the four entries are ignored.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.mBubbleScan -> mBubbleScanClick(this)
            R.id.mBubbleReceivables -> mBubbleReceivablesClick(this)
            R.id.mBubbleTransfer -> mBubbleTransferClick(this)
            R.id.mBubbleRedBag -> mBubbleRedBagClick(this)
        }
    }

    init {
        calBar(true)
        setPosition(Position.BOTTOM)
        autoPosition(Auto.UP_AND_DOWN)

        val contentView = LayoutInflater.from(context).inflate(R.layout.bubble_homelist, null)
        addContentView(contentView)

        // All four entries share this listener, so dispatch happens only in onClick.
        contentView.findViewById<View>(R.id.mBubbleScan).setOnClickListener(this)
        contentView.findViewById<View>(R.id.mBubbleReceivables).setOnClickListener(this)
        contentView.findViewById<View>(R.id.mBubbleTransfer).setOnClickListener(this)
        contentView.findViewById<View>(R.id.mBubbleRedBag).setOnClickListener(this)
    }


    fun setScanClickListener(listener:(BubbleDialog)->Unit) : HomeBubbleDialog{
        mBubbleScanClick = listener
        return this
    }

    fun setReceivablesClickListener(listener:(BubbleDialog)->Unit): HomeBubbleDialog {
        mBubbleReceivablesClick = listener
        return this
    }

    fun setTransferClickListener(listener:(BubbleDialog)->Unit): HomeBubbleDialog {
        mBubbleTransferClick = listener
        return this
    }

    fun setRedBagClickListener(listener:(BubbleDialog)->Unit): HomeBubbleDialog {
        mBubbleRedBagClick = listener
        return this
    }
}
