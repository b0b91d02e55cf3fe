/*
 * Compound widget that lets the user pick a province, city and county from a three-level picker
 * and shows the joined names in a text view. The first tap fetches the area list from the server,
 * builds three nested lists aligned by position and opens the picker. Later taps reopen the picker
 * with the cached lists. The selection listener maps the three chosen indices back through the
 * same lists and stores names and ids for callers to read through the getters.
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
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.ui.register.model.ProvinceBean;
import com.lanlenex.ui.register.registermodel.CityInfo;
import com.lanlenex.ui.register.registermodel.CityList;
import com.lanlenex.ui.register.registermodel.CountyData;
import com.lanlenex.ui.register.registermodel.AreaListData;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.WindowUtil;

import java.util.ArrayList;

public class AreaThreeView extends LinearLayout {

    /**
     * Passed as the second argument of the network request.
     */
    private final String Tag = "AreaThreeView";

    private Context mContext;

    private TextView areaTv;
    private String areaStr;
    private String provinceStr = "";//省
    /**
     * Ids stay 0 until a pick is made; the county id is also reset to 0 when the chosen city has
     * no counties.
     */
    private long provinceId = 0;
    private String cityStr = "";//城市
    private long cityId = 0;
    private String countyStr = "";//区,县
    private long countyId = 0;
    private boolean isClick = true; // 是否可以点击
    private OptionsPickerView pvOptions;

    // 省
    private ArrayList<ProvinceBean> optionsItemsFirst = new ArrayList<>();

    // 市
    private ArrayList<ArrayList<ProvinceBean>> optionsItemsSecond = new ArrayList<>();
    //区
    private ArrayList<ArrayList<ArrayList<ProvinceBean>>> optionsItemsThird = new ArrayList<>();


    /**
     * Only the XML constructor exists. initView registers the tap handler and initData creates the
     * picker, so pvOptions exists before any tap can reach it.
     */
    public AreaThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initView();
        initData();

    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_select_area, this);

        areaTv = (TextView) findViewById(R.id.areaTv);

        areaTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // All three lists being empty means nothing has loaded yet, so the tap fetches the
                // data, and initAreaData opens the picker once loading succeeds. If the request
                // fails, the lists stay empty and the next tap tries again.
                if (optionsItemsFirst.size() == 0 && optionsItemsSecond.size() == 0 && optionsItemsThird.size() == 0) {
                    getAreaData();
                } else {
                    WindowUtil.hideKeyboard(mContext);
                    // The keyboard is hidden first so it does not remain over the picker.
                    pvOptions.show();
                }
            }
        });
    }

    private void initData() {

        pvOptions = new OptionsPickerView(mContext);
        // 设置三级联动效果
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                provinceStr = optionsItemsFirst.get(options1).getPickerViewText();
                provinceId = optionsItemsFirst.get(options1).getValueId();

                // optionsItemsSecond.get(options1) is the city list of the chosen province; the
                // indices match because initAreaData adds one entry per province to every list.
                cityStr = optionsItemsSecond.get(options1).get(option2).getValueText();
                cityId = optionsItemsSecond.get(options1).get(option2).getValueId();

                // A city's county list can be empty when all its areas were skipped. In that case
                // there is no entry at options3, so the county is cleared instead.
                if (optionsItemsThird.get(options1).get(option2).size() > 0) {
                    countyStr = optionsItemsThird.get(options1).get(option2).get(options3).getPickerViewText();
                    countyId = optionsItemsThird.get(options1).get(option2).get(options3).getValueId();
                } else {
                    countyStr = "";
                    countyId = 0;
                }
                // For example, province "P", city "C" and no county give "PC".
                areaStr = provinceStr + cityStr + countyStr;
                areaTv.setText(areaStr);
            }
        });

    }

    private void getAreaData() {

        // Posts with no parameters. onFailure and onError are empty, so a failed request leaves
        // the lists empty.
        NetworkHelper.getInstance()
                .post(UrlManager.getOpenSysAreaList()
                        , Tag
                        , null
                        , new DialogCallBack(mContext) {
                    @Override
                    public void onFailure(FailRequestCall call, Exception e, int id) {

                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        // The envelope is parsed first, and its data member is parsed into
                        // AreaListData only when resultCode equals NetworkConfig.SUCCESS.
                        JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                        //判断返回参数是否正确
                        if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                            JsonParserHelper<AreaListData> helpere = new JsonParserHelper<>(AreaListData.class);
                            // The data member is a JSON string that is parsed a second time, this
                            // time into AreaListData.
                            AreaListData areaData = helpere.getBean(jsonBaseEntity.getData());

                            initAreaData(areaData);
                        }

                    }

                    @Override
                    public void onError(String response, int id) {

                    }
                });

    }

    /**
     * Appends one entry per province to each of the three lists, so index i refers to the same
     * province in all of them. Within a province, city index j matches county-list index j, and
     * onOptionsSelect relies on this alignment.
     */
    private void initAreaData(AreaListData areaData) {
        for (CityInfo info : areaData.getCityInfo()) {
            // Long.valueOf parses the id text; text that is not a number throws
            // NumberFormatException here.
            optionsItemsFirst.add(new ProvinceBean(Long.valueOf(info.getProvinceId()), info.getProvinceName()));

            // 市
            ArrayList<ProvinceBean> optionsItems = new ArrayList<>();
            //区,县
            ArrayList<ArrayList<ProvinceBean>> optionsCounty = new ArrayList<>();


            for (CityList list : info.getCityList()) {
                optionsItems.add(new ProvinceBean(Long.valueOf(list.getCityId()), list.getCityName()));

                ArrayList<ProvinceBean> optionsCountyTemp = new ArrayList<>();
                for (CountyData data : list.getAreaList()) {

                    // Areas with an empty id are skipped, since Long.valueOf would reject empty
                    // text.
                    if (StrUtils.isEmpty(data.getAreaId()))
                        continue;
                    optionsCountyTemp.add(new ProvinceBean(Long.valueOf(data.getAreaId()), data.getAreaName()));
                }
                // The county list is added even when it is empty, so county lists stay aligned
                // with the city list.
                optionsCounty.add(optionsCountyTemp);
            }
            optionsItemsSecond.add(optionsItems);
            optionsItemsThird.add(optionsCounty);
        }

        pvOptions.setPicker(optionsItemsFirst, optionsItemsSecond, optionsItemsThird, true);
        pvOptions.setTitle("选择地区");
        pvOptions.setCyclic(false,false,false);
        // Starts on the first province, city and county, with cycling turned off on all three
        // wheels.
        pvOptions.setSelectOptions(0,0,0);

        // Opens the picker at once, so the tap that started the fetch still ends with the picker
        // showing.
        WindowUtil.hideKeyboard(mContext);
        pvOptions.show();
    }

    public String getAreaStr() {
        return areaStr;
    }

    /**
     * Only the text and areaStr change; the stored names and ids stay as they were last picked.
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

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityStr() {
        return cityStr;
    }

    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCountyStr() {
        return countyStr;
    }

    public void setCountyStr(String countyStr) {
        this.countyStr = countyStr;
    }

    public long getCountyId() {
        return countyId;
    }

    public void setCountyId(long countyId) {
        this.countyId = countyId;
    }
}
