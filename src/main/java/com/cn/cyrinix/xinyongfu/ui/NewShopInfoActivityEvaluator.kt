package com.cn.cyrinix.xinyongfu.ui

import android.animation.FloatEvaluator

// Supplies the FloatEvaluator used by NewShopInfoActivity.
internal object NewShopInfoActivityEvaluator : () -> FloatEvaluator {
    /**
     * Each call returns a new FloatEvaluator, so none is shared between callers.
     */
    override fun invoke(): FloatEvaluator = FloatEvaluator()
}
