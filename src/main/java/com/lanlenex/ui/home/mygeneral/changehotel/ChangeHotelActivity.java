/*
 * Lists the login user's hotels and lets the user switch the current one. loadData posts the user
 * id to the hotel list URL; on success the parsed storesList fills the QuickAdapter, and the row
 * flagged isDefault "1" names the current hotel in currentHotelTv. Tapping a row posts the user
 * and hotel ids to the change URL. On success the flags are rewritten so only the tapped row is
 * "1", the user's current hotel id is saved, and events 5 and 16 are posted. Both requests read
 * userInfo, which initVariables takes from ShopApplication.
 */
package com.lanlenex.ui.home.mygeneral.changehotel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.ShopToolbar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangeHotelActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.currentHotelTv)
    TextView currentHotelTv;
    @BindView(R.id.hotelList)
    RecyclerView hotelList;

    /**
     * Rows shown in hotelList; changeHotel edits these same HotelData objects in place and then
     * refreshes.
     */
    private QuickAdapter<HotelData> mAdapter;
    /**
     * Login user captured in initVariables; changeHotel sets its current hotel id and saves it
     * back with putUser.
     */
    private User userInfo;
    /**
     * Used as the request tag for both posts.
     */
    private final String Tag = "ChangeHotelActivity";

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initVariables() {
        userInfo = ShopApplication.getInstance().getLoginUser();
    }

    @Override
    protected void initViews() {
        initAdapter();

        // initAdapter must run first so that setAdapter receives the built adapter rather than
        // null.
        hotelList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        hotelList.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        getHotelData();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_change_hotel;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }

    private void initAdapter() {
        mAdapter = new QuickAdapter<HotelData>(mContext, R.layout.activity_my_change_hotel_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final HotelData item) {
                helper.setText(R.id.hotelNameTv, item.getHotelName());
                // Only the exact flag "0" hides the check icon: "1" shows it, and so would "2".
                // The flag must be non-null because equals is called on it.
                if(item.getIsDefault().equals("0")){
                    helper.setVisible(R.id.isSelectIv, false);
                }else{
                    helper.setVisible(R.id.isSelectIv, true);
                }


                // item is final, so each row's listener switches to the hotel that row was last
                // bound with.
                helper.setOnClickListener(R.id.mainLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeHotel(item);
                    }
                });


            }
        };

    }

    private void changeHotel(final HotelData hotelData) {
        // Both ids go as decimal strings, so user 7 and hotel 42 are sent as "7" and "42".
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userInfo.getUserId()));
        map.put("hotelId", String.valueOf(hotelData.getId()));
        NetworkHelper.getInstance().post(UrlManager.changeHotel(), Tag, map, new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                // Only a SUCCESS code changes local state; any other code shows the server's
                // result text and leaves the rows as they were.
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    // Every row's flag is rewritten, so with rows 3, 5 and 8 and hotel 5 tapped,
                    // the flags end as "0", "1", "0".
                    for (HotelData tempData : mAdapter.getDatas()) {
                        if (tempData.getId() == hotelData.getId()) {
                            tempData.setIsDefault("1");//当前切换的酒店
                        } else {
                            tempData.setIsDefault("0");//不是的都各自更换
                        }
                        // Saving the user makes later reads of the login user return the new
                        // current hotel id.
                        userInfo.setCurrentHotelId(hotelData.getId());
                        ShopApplication.getInstance().putUser(userInfo);//更新

                    }
                    // Redraws the check icons from the rewritten flags.
                    mAdapter.notifyDataSetChanged();
                    currentHotelTv.setText(hotelData.getHotelName());
                    // Events 5 and 16 tell other screens that the current hotel changed; posted after the
                    // user is stored, since subscribers read the stored user at once.
                    EventBus.getDefault().post(new EventCenter<>(5));
                    EventBus.getDefault().post(new EventCenter<>(16));


                } else {
                    ToastUtils.toastShow(mContext, jsonBaseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {

            }
        });


    }


    private void getHotelData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userInfo.getUserId()));
        NetworkHelper.getInstance().post(UrlManager.getHotelList(), Tag, map, new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    // The response's data part is parsed into ChangeHotelData, whose storesList
                    // supplies the rows.
                    JsonParserHelper<ChangeHotelData> helpere = new JsonParserHelper<>(ChangeHotelData.class);
                    ChangeHotelData changeHotelData = helpere.getBean(jsonBaseEntity.getData());
                    // A null or empty list leaves both the adapter and currentHotelTv untouched.
                    if (changeHotelData.getStoresList() != null && changeHotelData.getStoresList().size() > 0) {
                        mAdapter.addAll(changeHotelData.getStoresList());
                        // The loop does not stop at a match, so if several rows carry "1", the
                        // last one's name is shown.
                        for (HotelData tempData : changeHotelData.getStoresList()) {
                            if (tempData.getIsDefault().equals("1")) {
                                currentHotelTv.setText(tempData.getHotelName());
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }


                } else {
                    ToastUtils.toastShow(mContext, jsonBaseEntity.getResult());
                }


            }

            @Override
            public void onError(String response, int id) {

            }
        });
    }
}
