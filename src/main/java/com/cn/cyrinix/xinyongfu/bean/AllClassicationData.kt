package com.cn.cyrinix.xinyongfu.bean

/**
 * Groups a catalog name with its industries; only isSelected is mutable and starts false.
 */
data class AllClassicationData(
        val catalog: String,
        val industry: List<Classication>,
        var isSelected: Boolean = false
) {

}
