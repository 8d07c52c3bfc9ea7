// Stand-in for AndroidPicker (cn.qqtheme.framework.entity.City): in city.json,
// {"areaName": "深圳市", "counties": [County, ...]}.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City extends Area {

    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties;
    }
}
