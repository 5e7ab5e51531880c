// Stand-in for AndroidPicker's address picker (cn.qqtheme.framework:WheelPicker, not served by Maven Central): a
// bottom dialog with one list per level (province, city, county; county hidden on request) instead of wheels;
// confirming hands the picked areas to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {

    public static class Area {
        private String areaId;
        private String areaName;

        public String getAreaId() { return areaId; }
        public void setAreaId(String areaId) { this.areaId = areaId; }
        public String getAreaName() { return areaName; }
        public void setAreaName(String areaName) { this.areaName = areaName; }

        @Override
        public String toString() {
            return areaName;
        }
    }

    public static class Province extends Area {
        private ArrayList<City> cities = new ArrayList<>();

        public ArrayList<City> getCities() { return cities; }
        public void setCities(ArrayList<City> cities) { this.cities = cities; }
    }

    public static class City extends Area {
        private ArrayList<County> counties = new ArrayList<>();

        public ArrayList<County> getCounties() { return counties; }
        public void setCounties(ArrayList<County> counties) { this.counties = counties; }
    }

    public static class County extends Area {
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final ArrayList<Province> provinces;
    private final Dialog dialog;
    private final TextView title;
    private final ListView provinceList;
    private final ListView cityList;
    private final ListView countyList;
    private final Button cancel;
    private final Button submit;
    private int province;
    private int city;
    private int county;
    private boolean hideCounty;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
        dialog = new Dialog(activity);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        submit = new Button(activity);
        submit.setText(android.R.string.ok);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        box.addView(bar);
        LinearLayout lists = new LinearLayout(activity);
        provinceList = list(lists);
        cityList = list(lists);
        countyList = list(lists);
        box.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        dialog.setContentView(box);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = position;
                city = 0;
                county = 0;
                refresh();
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = position;
                county = 0;
                refresh();
            }
        });
        countyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                county = position;
            }
        });
    }

    private ListView list(LinearLayout parent) {
        ListView list = new ListView(activity);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        parent.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return list;
    }

    private void refresh() {
        fill(provinceList, provinces, province);
        List<City> cities = provinces.isEmpty() ? new ArrayList<City>() : provinces.get(province).getCities();
        fill(cityList, cities, city);
        List<County> counties = cities.isEmpty() ? new ArrayList<County>() : cities.get(city).getCounties();
        fill(countyList, counties, county);
        countyList.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
    }

    private void fill(ListView list, List<? extends Area> items, int selected) {
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, new ArrayList<Area>(items)));
        if (selected < items.size()) {
            list.setItemChecked(selected, true);
        }
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Starts on the areas with these names (unknown names start on the first). */
    public void setSelectedItem(String provinceName, String cityName, String countyName) {
        province = Math.max(0, indexOf(provinces, provinceName));
        List<City> cities = provinces.isEmpty() ? new ArrayList<City>() : provinces.get(province).getCities();
        city = Math.max(0, indexOf(cities, cityName));
        county = cities.isEmpty() ? 0 : Math.max(0, indexOf(cities.get(city).getCounties(), countyName));
    }

    private static int indexOf(List<? extends Area> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAreaName() != null && items.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    /**
     * In the library these two colours are the wheels' selected and unselected item text; this
     * stub puts them on the cancel and submit buttons instead.
     */
    public void setTextColor(int cancelColor, int submitColor) {
        cancel.setTextColor(cancelColor);
        submit.setTextColor(submitColor);
    }

    /**
     * Empty in this stub, unlike the library, where it colours the divider line of the wheels;
     * these plain lists draw no such line.
     */
    public void setLineColor(int color) {
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        refresh();
        dialog.show();
    }

    /** Hands the areas picked to the listener (county null when hidden or none). */
    public void onSubmit() {
        if (listener == null || provinces.isEmpty()) {
            return;
        }
        Province p = provinces.get(province);
        City c = p.getCities().isEmpty() ? null : p.getCities().get(city);
        County co = hideCounty || c == null || c.getCounties().isEmpty() ? null : c.getCounties().get(county);
        listener.onAddressPicked(p, c, co);
    }
}
