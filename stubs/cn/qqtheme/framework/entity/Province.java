// Stand-in for AndroidPicker (cn.qqtheme.framework.entity.Province). city.json holds a list of
// {"areaName": "广东省", "cities": [City, ...]}.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {

    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }
}
