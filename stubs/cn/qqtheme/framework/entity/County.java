// Stand-in for AndroidPicker (cn.qqtheme.framework.entity.County): in city.json,
// {"areaName": "福田区"}.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
