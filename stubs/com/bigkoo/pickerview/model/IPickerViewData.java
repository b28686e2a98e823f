// Stand-in for Android-PickerView 3.x's item interface (com.bigkoo.pickerview.model.IPickerViewData): an item gives the text the picker shows.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
