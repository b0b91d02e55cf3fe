package com.lanlenex.ui.message;

import android.content.Context;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.SimpleCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessagePresent implements MessageContract.Present {

    private Context mContext;
    private MessageContract.View mView;

    private User userInfo;

    private ArrayList<MessageData> messageDatas = new ArrayList<>();

    public MessagePresent(Context mContext,MessageContract.View mView){
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void getUserInfo(){
        userInfo = ShopApplication.getInstance().getLoginUser();
    }

    @Override
    public void getMessageInfo(final LRecyclerView recycleView){
        // With no logged-in user no request is sent, but refreshComplete still runs so the refresh
        // indicator stops. Every path below ends the refresh the same way.
        if(userInfo!=null){
            Map<String, String> map = new HashMap<>();
            map.put("userId",String.valueOf(userInfo.getUserId()));
            map.put("cusType",userInfo.getUserType());

            // supHotelId holds the hotel id for hotel users and the shop id for shop users. Any
            // other user type sends no request.
            if(userInfo.getUserType().equals(User.HotelRole)){
                map.put("supHotelId",String.valueOf(userInfo.getCurrentHotelId()));
            }else if(userInfo.getUserType().equals(User.ShopRole)){
                map.put("supHotelId",String.valueOf(userInfo.getCurrentShopId()));
            }else {
                recycleView.refreshComplete();
                return;
            }
            NetworkHelper.getInstance().post(UrlManager.baiduPushNew(), MessageContract.Present.Tag, map,
                    new SimpleCallBack(mContext) {
                        @Override
                        public void onFailure(FailRequestCall failRequestCall, Exception e, int id) {
                            recycleView.refreshComplete();
                        }

                        @Override
                        public void onSuccess(String response, int id) {
                            // The refresh is ended before parsing, so the indicator stops even if
                            // parsing throws.
                            recycleView.refreshComplete();
                            JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                            if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                                JsonParserHelper<MessageNewData> jsonParserHelper = new JsonParserHelper<>(MessageNewData.class);
                                MessageNewData messageNewData = jsonParserHelper.getBean(jsonBaseEntity.getData());
                                setData(messageNewData);
                            }else {
                                // On a non-success code the server's result text is shown, and the
                                // list keeps its previous rows.
                                ToastUtils.show(mContext,jsonBaseEntity.getResult());
                            }
                        }

                        @Override
                        public void onError(String response, int id) {
                            recycleView.refreshComplete();
                        }
                    });
        }else {
            recycleView.refreshComplete();
        }
    }

    /**
     * Always emits exactly two rows, goods first and then order. A null response or a missing part
     * yields a placeholder with time 0, which the activity treats as no message.
     */
    private void setData(MessageNewData messageNewData){
        // The list is reused across refreshes, so it is cleared to keep the count at two.
        messageDatas.clear();
        MessageData messageData;

        if(messageNewData!=null && messageNewData.getGoodsNew()!=null){
            messageData = new MessageData(R.mipmap.news_dope,"商品提醒",messageNewData.getGoodsNew().getPushTime(),messageNewData.getGoodsNew().getContent(),"2");

        }else {
            messageData = new MessageData(R.mipmap.news_dope,"商品提醒",0L,"暂无商品消息","2");

        }
        messageDatas.add(messageData);

        if(messageNewData!=null && messageNewData.getOrderNew()!=null){
            messageData = new MessageData(R.mipmap.news_track,"订单跟踪",messageNewData.getOrderNew().getPushTime(),messageNewData.getOrderNew().getContent(),"1");
        }else {
            messageData = new MessageData(R.mipmap.news_track,"订单跟踪",0L,"暂无订单消息","1");
        }
        messageDatas.add(messageData);

        mView.setMessageInfo(messageDatas);
    }
}
