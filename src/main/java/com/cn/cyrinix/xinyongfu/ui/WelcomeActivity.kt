/*
 * Shows a swipeable two-image intro with a sliding dot indicator, then opens
 * TouristPatternActivity in tourist mode. A layout listener measures the gap between the first two
 * dots into mDistance, and the page listener multiplies it by the scroll position to slide mTopDot
 * over the row.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_welcome.*

class WelcomeActivity : BaseActivity() {
    // Drawable resource IDs: each entry becomes one pager page and one dot.
    private val indicateImages = mutableListOf<Int>()

    //两个dot 之间的距离
    private var mDistance: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init()
        // initData must run first, because the adapter count and addDot both read indicateImages.
        initData()
        initView()
        addListener()
    }

    private fun addListener() {
        mWelcomeGo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The application flag and the tourist extra both mark tourist mode; finish keeps
                // this screen off the back stack.
                MyApplication.getInstance().isTourist = true
                val intent = Intent(this@WelcomeActivity, TouristPatternActivity::class.java)
                intent.putExtra("tourist", true)//游客模式
                startActivity(intent)
                finish()

            }
        })
        mWelcomeViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Tracks the drag: with mDistance 70 px, position 0 and offset 0.5, the dot sits
                // 35 px from the left.
                var leftMargin = mDistance * (position + positionOffset)
                val params = mTopDot.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = leftMargin.toInt()
                mTopDot.layoutParams = params

                // position is 1 only once the second page is settled, because a drag between the
                // pages reports position 0, so dragging back hides the button at once.
                if (position == 1) {
                    mWelcomeGo.visibility = View.VISIBLE
                } else {
                    mWelcomeGo.visibility = View.GONE
                }
            }

            // Snaps the dot to its exact slot, e.g. page 1 with mDistance 70 gives a 70 px margin.
            override fun onPageSelected(position: Int) {
                val leftMargin = mDistance * position.toFloat()
                val params = mTopDot.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = leftMargin.toInt()
                mTopDot.layoutParams = params

            }
        })
    }

    private fun initView() {
        // With two pages, a limit of 2 keeps both pages attached.
        mWelcomeViewPager.offscreenPageLimit = 2
        mWelcomeViewPager.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                // instantiateItem returns the ImageView itself as the page key, so an equality
                // check identifies the page.
                return view == `object`
            }

            override fun getCount(): Int {
                return indicateImages.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(this@WelcomeActivity)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(this@WelcomeActivity)
                        .load(indicateImages[position])
                        .into(imageView)
                container.addView(imageView)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

        }

        mTopDot.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Runs on every layout pass and needs at least two dots, or getChildAt(1) is null;
                // the gap equals one dot's width plus its 40 px right margin.
                mDistance = mBottomGroup.getChildAt(1).left - mBottomGroup.getChildAt(0).left
            }
        })

        addDot()
    }

    private fun addDot() {
        // 10 dp in pixels, used as both width and height of each dot.
        val distance = DisplayUtil.dp2px(this, 10f)
        val count = indicateImages.size
        for (i in 0 until count) {
            val imageView = TextView(this)
            imageView.setBackgroundResource(R.drawable.shape_storeoval_blue)
            val params = LinearLayout.LayoutParams(distance, distance)
            // This margin is raw pixels, not dp, and is part of the spacing mDistance measures.
            params.setMargins(0, 0, 40, 0)
            imageView.layoutParams = params
            mBottomGroup.addView(imageView)
        }
    }


    // The order added here sets the page order, and each extra entry adds a page and a dot.
    private fun initData() {
        indicateImages.add(R.mipmap.splashnew1)
        indicateImages.add(R.mipmap.splashnew4)
    }
}
