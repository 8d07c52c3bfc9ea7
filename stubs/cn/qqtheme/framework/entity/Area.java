// Stand-in for AndroidPicker (cn.qqtheme.framework.entity.Area), which Maven Central does not
// serve: a place name, as read with Gson from assets/city.json.
package cn.qqtheme.framework.entity;

public abstract class Area {

    private String areaName;

    public String getName() {
        return areaName;
    }
}
