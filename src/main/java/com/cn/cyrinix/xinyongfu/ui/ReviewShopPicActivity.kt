/*
 * Shows one product image with its description and price from intent extras, and lets the user
 * drag the image away to close the screen. Glide loads the "url" extra into a callback that sets
 * the drawable, sizes the image view from the screen width and the image's aspect ratio, then
 * attaches PhotoViewAttacher for zooming. Every touch goes to DragCloseHelper first in
 * dispatchTouchEvent. A completed drag in shared-element mode calls onBackPressed.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.screenWidth
import com.cn.cyrinix.xinyongfu.widget.photoview.PhotoViewAttacher
import com.dragclosehelper.library.DragCloseHelper

class ReviewShopPicActivity : BaseActivity() {
    /**
     * Built on first use in initView, after setContentView, so the views it is handed already
     * exist.
     */
    private val helper by lazy { DragCloseHelper(this) }
    private var desc: String? = null
    private var money: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.activity_review_shop_pic)
        whiteBar()
        initView()

    }



    private fun initView() {
        val mReviewImageTb: Toolbar = findViewById(R.id.mReviewImageTb)
        initToolBar(mReviewImageTb,"商品详情")
        helper.apply {
            if (Build.VERSION.SDK_INT >= 21) {
                // Shared-element mode is only switched on from API 21, the first level with
                // activity transitions; below that it stays off.
                setShareElementMode(true)
            }
            setDragCloseViews(findViewById(R.id.mReviewRoot), findViewById(R.id.mReviewImage))
        }

        intent.getStringExtra("desc")?.let {
            findViewById<TextView>(R.id.mReviewText).text = it
        }
        intent.getStringExtra("money")?.let {
            findViewById<TextView>(R.id.mReviewMoney).text = it
        }
        intent.getStringExtra("url")?.let {
            Glide.with( this)
                .load(it)
                .into(object : SimpleTarget<GlideDrawable>() {
                    override fun onResourceReady(resource: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable?>?) {
                        findViewById<ImageView>(R.id.mReviewImage).setImageDrawable(resource)

                        // Scale the image height to the screen width by its aspect ratio
                        if (resource.getIntrinsicWidth() != 0
                                && resource.getIntrinsicHeight() != 0) {
                            Log.e("sudhfiusefesfse", resource.getIntrinsicWidth().toString())
                            Log.e("sudhfiusefesfse", resource.getIntrinsicHeight().toString())
                            // Width over height as a float: a 1000×500 image gives num = 2.0, so
                            // on a 1080-wide screen the view height becomes 1080 / 2.0 = 540.
                            num = resource.getIntrinsicWidth() / resource.getIntrinsicHeight().toFloat()
                            Log.e("sudhfiusefesfse", num.toString())
                            val layoutParams = findViewById<ImageView>(R.id.mReviewImage).layoutParams
                            // Images more than twice as tall as they are wide are clamped to a
                            // ratio of 1. A 200×800 image (0.25) gets a view as tall as the screen
                            // is wide, not four times that.
                            if (num < 0.5f) {
                                num = 1.0f
                            }
                            layoutParams.height = (this@ReviewShopPicActivity.screenWidth() / num)
                                    .toInt()
                            findViewById<ImageView>(R.id.mReviewImage).layoutParams = layoutParams
                        }
                        // Attached after the drawable and size are set, so zooming works on the
                        // loaded image.
                        PhotoViewAttacher(findViewById<ImageView>(R.id.mReviewImage))
                    }
                })
        }

        helper.setDragCloseListener(object : DragCloseHelper.DragCloseListener {
            override fun dragging(percent: Float) {

            }

            override fun dragCancel() {
            }

            override fun intercept(): Boolean {

                return false
            }

            // Outside shared-element mode a completed drag does nothing here.
            override fun dragClose(isShareElementMode: Boolean) {
                if (isShareElementMode){
                    onBackPressed()
                }
            }

            override fun dragStart() {
            }

        })

    }
    /**
     * Last aspect ratio computed in the Glide callback; stays 0 until an image with a nonzero size
     * loads.
     */
    private var num = 0f
    override fun onBackPressed() {

        super.onBackPressed()
        if (Build.VERSION.SDK_INT >= 21) {
            supportFinishAfterTransition()
        } else {
            finish()
        }

    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // When the helper consumes the event, normal dispatch to the views below, including the
        // zoomable image, is skipped.
        if (helper.handleEvent(ev)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }




}
