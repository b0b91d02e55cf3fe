/*
 * Lets the user pick a province and a city from a two-wheel OptionsPickerView and shows the choice
 * in areaTv. The first tap downloads the area list from the server, fills two parallel lists in
 * which optionsItemsSecond.get(i) holds the cities of optionsItemsFirst.get(i), and opens the
 * picker; later taps reopen it from the cached lists. A selection stores the names and ids in
 * fields that callers read through the getters, and the same fields can be preset through the
 * setters.
 */
package com.lanlenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lanlenex.R;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.register.model.ProvinceBean;
import com.lanlenex.ui.register.registermodel.CityInfo;
import com.lanlenex.ui.register.registermodel.CityList;
import com.lanlenex.ui.register.registermodel.AreaListData;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.WindowUtil;

import java.util.ArrayList;

/**
 * 地区选择
 */
public class SelectAreaView extends LinearLayout implements View.OnClickListener {

    private final String Tag = "SelectAreaView";
    private Context mContext;
    private TextView areaTv;
    private String areaStr; // 某省某市
    private String provinceStr = ""; // 某省
    private String cityNameStr;// 某市
    private long provinceId = 0;// 省id
    private long cityNameId = 0;// 城市id
    private OptionsPickerView pvOptions;
    /**
     * When false, taps on areaTv are ignored, which lets callers lock the field through
     * setIsClick.
     */
    private boolean isClick = true;
    private ArrayList<ProvinceBean> optionsItemsFirst = new ArrayList<ProvinceBean>();
    private ArrayList<ArrayList<ProvinceBean>> optionsItemsSecond = new ArrayList<ArrayList<ProvinceBean>>();

    public SelectAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initData();
        initView();
    }

    private void initData() {
        pvOptions = new OptionsPickerView(mContext);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                provinceStr = optionsItemsFirst.get(options1).getPickerViewText();
                provinceId = optionsItemsFirst.get(options1).getValueId();
                cityNameStr = optionsItemsSecond.get(options1).get(option2).getValueText();
                cityNameId = optionsItemsSecond.get(options1).get(option2).getValueId();
                areaStr = provinceStr + cityNameStr;
                areaTv.setText(areaStr);
            }
        });

    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_select_area, this);
        areaTv = (TextView) findViewById(R.id.areaTv);
        areaTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (isClick) {
            switch (v.getId()) {
                case R.id.areaTv:
                    // Empty lists mean no successful load yet, so the list is requested instead of
                    // showing the picker; failures and errors are ignored below, so the next tap
                    // simply retries.
                    if (optionsItemsFirst.size() == 0 && optionsItemsSecond.size() == 0) {
                        initAreaMenu();
                    } else {
                        WindowUtil.hideKeyboard(mContext);
                        pvOptions.show();
                    }
                    break;
            }
        }
    }

    /**
     * 获取服务器地区列表
     */
    private void initAreaMenu() {

        // The response arrives through a DialogCallBack built on mContext, and only onSuccess acts
        // on it.
        NetworkHelper.getInstance().post(UrlManager.getOpenSysAreaList(),
                Tag, null, new DialogCallBack(mContext) {
                    @Override
                    public void onSuccess(String response, int id) {
                        initAreaMenu(response);
                    }

                    @Override
                    public void onFailure(FailRequestCall failRequest, Exception response, int id) {

                    }

                    @Override
                    public void onError(String response, int id) {

                    }
                });
    }

    private void initAreaMenu(String response) {
        JsonBaseEntity bean = new JsonBaseEntity(response);
        // Only a success result code builds the lists; any other code leaves them empty and no
        // picker appears.
        if (bean.getResultCode() == NetworkConfig.SUCCESS) {
            JsonParserHelper<AreaListData> helpere = new JsonParserHelper<AreaListData>(AreaListData.class);
            AreaListData areaData = helpere.getBean(bean.getData());
            for (CityInfo model : areaData.getCityInfo()) {
                // Ids are turned into longs with Long.valueOf; each province gets a new city list
                // added at the same index, which keeps the two lists aligned for the selection
                // callback.
                optionsItemsFirst.add(new ProvinceBean(Long.valueOf(model.getProvinceId()), model.getProvinceName()));
                ArrayList<ProvinceBean> optionsItems = new ArrayList<ProvinceBean>();
                for (CityList modelsub : model.getCityList()) {
                    optionsItems.add(new ProvinceBean(Long.valueOf(modelsub.getCityId()), modelsub.getCityName()));
                }
                optionsItemsSecond.add(optionsItems);
            }
            pvOptions.setPicker(optionsItemsFirst, optionsItemsSecond, true);
            pvOptions.setTitle("选择地区");
            pvOptions.setCyclic(false, false, false);
            // The picker opens on the first province and its first city, and none of the wheels
            // wraps around.
            pvOptions.setSelectOptions(0, 0);
            WindowUtil.hideKeyboard(mContext);
            pvOptions.show();
        }
    }

    public String getAreaStr() {
        return areaStr;
    }

    /**
     * Only setAreaStr updates the displayed text; the province and city setters below change the
     * stored values without touching areaTv.
     */
    public void setAreaStr(String areaStr) {
        this.areaStr = areaStr;
        areaTv.setText(areaStr);
    }

    public String getProvinceStr() {
        return provinceStr;
    }

    public void setProvinceStr(String provinceStr) {
        this.provinceStr = provinceStr;
    }

    /**
     * Null until a city is picked or set, while both ids start at 0 and provinceStr starts empty.
     */
    public String getCityNameStr() {
        return cityNameStr;
    }

    public void setCityNameStr(String cityNameStr) {
        this.cityNameStr = cityNameStr;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public long getCityNameId() {
        return cityNameId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityNameId(long cityNameId) {
        this.cityNameId = cityNameId;
    }

    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }
}
