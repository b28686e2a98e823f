package com.cn.cyrinix.xinyongfu.widget.bubble

/**
 * How a BubbleDialog may move from its set Position when it does not fit: UP_AND_DOWN lets it flip
 * between below and above the clicked view.
 */
enum class Auto {
    UP_AND_DOWN
}
