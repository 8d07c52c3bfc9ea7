// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.AddressPicker), which Maven Central does
// not serve: province, city and county columns, each listing the children of the one chosen on its
// left. With the county column hidden, or for a city without counties, the county picked is null.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker extends ConfirmPicker {

    private final List<Province> provinces;
    private boolean hideCounty;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    private OnAddressPickListener listener;
    private NumberPicker provinceColumn;
    private NumberPicker cityColumn;
    private NumberPicker countyColumn;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Names to preselect; a name not found selects the first entry. */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeContentView() {
        LinearLayout row = new LinearLayout(activity);
        provinceColumn = addColumn(row);
        cityColumn = addColumn(row);
        countyColumn = addColumn(row);
        countyColumn.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
        ConfirmPicker.fill(provinceColumn, names(provinces), indexOf(provinces, selectedProvince));
        showCities(selectedCity, selectedCounty);
        provinceColumn.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities("", "");
            }
        });
        cityColumn.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCounties("");
            }
        });
        return row;
    }

    private NumberPicker addColumn(LinearLayout row) {
        // Each column here is a platform NumberPicker, whereas AndroidPicker draws its address
        // columns with its own WheelView.
        NumberPicker column = new NumberPicker(activity);
        row.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    private void showCities(String city, String county) {
        List<City> cities = cities();
        ConfirmPicker.fill(cityColumn, names(cities), indexOf(cities, city));
        showCounties(county);
    }

    private void showCounties(String county) {
        List<County> counties = counties();
        ConfirmPicker.fill(countyColumn, names(counties), indexOf(counties, county));
    }

    private Province province() {
        return provinces.isEmpty() ? null : provinces.get(provinceColumn.getValue());
    }

    private List<City> cities() {
        Province province = province();
        return province == null || province.getCities() == null ? Collections.<City>emptyList() : province.getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        City city = cities.isEmpty() ? null : cities.get(cityColumn.getValue());
        return city == null || city.getCounties() == null ? Collections.<County>emptyList() : city.getCounties();
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getName());
        }
        return names;
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onSubmit() {
        List<City> cities = cities();
        if (listener == null || province() == null || cities.isEmpty()) {
            return;
        }
        List<County> counties = counties();
        County county = hideCounty || counties.isEmpty() ? null : counties.get(countyColumn.getValue());
        listener.onAddressPicked(province(), cities.get(cityColumn.getValue()), county);
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
