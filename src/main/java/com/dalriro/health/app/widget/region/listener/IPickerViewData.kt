/*
 * Supplies the text a picker shows for an item, chosen by language.
 */
package com.dalriro.health.app.widget.region.listener

interface IPickerViewData {
    //这个用来显示在PickerView上面的字符串,PickerView会通过IPickerViewData获取getPickerViewText方法显示出来。
    fun getPickerViewText(isZh: Boolean): String?
}
