/*
 * A function object that returns a new FloatEvaluator on each call.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.animation.FloatEvaluator

internal object ShopEvaluatorFactory : () -> FloatEvaluator {
    override fun invoke() = android.animation.FloatEvaluator()
}
