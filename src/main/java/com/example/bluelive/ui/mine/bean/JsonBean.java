/*
 * Models one picker entry with nested cities and areas; the picker shows getPickerViewText, which
 * is the province name.
 */
package com.example.bluelive.ui.mine.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/** A province of assets/province.json with its cities and their areas. */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        // The list getters return an empty list instead of null, so cities and areas can be looped
        // without checks; unlike CityBean's getName, the province name may be null.
        return cityList == null ? new ArrayList<>() : cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name == null ? "" : name;
        }

        public List<String> getArea() {
            return area == null ? new ArrayList<>() : area;
        }
    }
}
