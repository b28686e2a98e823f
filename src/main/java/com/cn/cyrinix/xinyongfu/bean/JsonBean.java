/*
 * Implements IPickerViewData so the picker library shows each province by its name. cityList and
 * each city's area list give the lower levels.
 */
package com.cn.cyrinix.xinyongfu.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省份，含城市及其区县，供地区选择器使用
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityListBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The picker text is exactly name, so a province without a name yields null here.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * Does not implement IPickerViewData, so text for cities must come from getName, and text for
     * areas from the strings in area.
     */
    public static class CityListBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
