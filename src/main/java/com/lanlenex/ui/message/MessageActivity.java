package com.lanlenex.ui.message;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.ui.message.goods.MessageGoodsActivity;
import com.lanlenex.ui.message.order.MessageOrderActivity;
import com.lanlenex.util.DateUtil;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.ShopToolbar;

import java.util.ArrayList;

//消息提醒页面
public class MessageActivity extends BaseActivity implements MessageContract.View{

    @BindView(R.id.toolbar)
    ShopToolbar toolbar;

    @BindView(R.id.recycleView)
    LRecyclerView recycleView;

    private MessageContract.Present mPresent;

    private QuickAdapter<MessageData> mAdapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    //消息中心未读消息
    private MessageNum messageNum;

    @Override
    protected void onEventComming(EventCenter eventCenter){

    }

    @Override
    protected boolean isBindEventBusHere(){
        return false;
    }

    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.message_layout;
    }

    @Override
    protected void initVariables(){
        mPresent = new MessagePresent(mContext,this);
        // The click handler zeroes the counts on this object and stores it back with
        // setMessageNum, so a cleared dot stays cleared on later visits.
        messageNum = ShopApplication.getInstance().getMessageNum();
    }

    @Override
    protected void initViews(){

        // The adapter must exist before it is wrapped below, or LRecyclerViewAdapter would get a
        // null mAdapter.
        initAdapter();

        recycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mContext, mAdapter);
        recycleView.setAdapter(mLRecyclerViewAdapter);

        initRecycleViewListener();

    }

    @Override
    protected void loadData(Bundle savedInstanceState){
        // The user has to be loaded first. The forced refresh leads through onRefresh to
        // getMessageInfo, which sends no request while the presenter's user is null.
        mPresent.getUserInfo();
        recycleView.forceToRefresh();
    }

    /**
     * The argument is ignored. The presenter is created in initVariables.
     */
    @Override
    public void setPresenter(MessageContract.Present presenter) {
    }

    private void initAdapter(){
        mAdapter = new QuickAdapter<MessageData>(mContext, R.layout.message_layout_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final MessageData item) {

                helper.setImageResource(R.id.messageIv,item.getMessageIcon());
                helper.setText(R.id.messageTitle,item.getMessageTitle());

                helper.setText(R.id.messageInfo,item.getMessageInfo());

                // A time of 0 marks a placeholder row with no message, so the time is hidden.
                if(item.getMessageTime() == 0){
                    helper.setVisible(R.id.messageTime,false);
                }else {
                    helper.setVisible(R.id.messageTime,true);
                    // Push times are in seconds. For example, 1500000000 becomes 1500000000000 ms,
                    // and the long multiply cannot overflow int.
                    helper.setText(R.id.messageTime,DateUtil.getWaterFallShowTime(item.getMessageTime()*1000L));
                }

                // The dot is reset first because rows are recycled. A view reused from a row that
                // showed the dot would otherwise keep it.
                helper.setVisible(R.id.newPointIv,false);

                // Push type "1" is the order row and "2" the goods row, matching the types that
                // MessagePresent.setData assigns.
                if(item.getPushType().equals("1") && messageNum.getOrderCount()>0){
                    helper.setVisible(R.id.newPointIv,true);
                }
                if(item.getPushType().equals("2") && messageNum.getGoodsCount()>0){
                    helper.setVisible(R.id.newPointIv,true);
                }

                helper.setOnClickListener(R.id.mainLayout, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // A placeholder row opens nothing and only shows a toast.
                        if(item.getMessageTime() == 0){
                            //如果没有发送一条消息
                            ToastUtils.show(mContext,"暂无消息数据");
                        }else {
                            if(item.getPushType().equals("1")){
                                // The count is zeroed and the list redrawn so this row's dot is
                                // gone on return. The object is written back to the application.
                                messageNum.setOrderCount(0);
                                ShopApplication.getInstance().setMessageNum(messageNum);
                                notifyDataSetChanged();
                                readyGo(MessageOrderActivity.class);
                            }
                            if(item.getPushType().equals("2")){
                                messageNum.setGoodsCount(0);
                                ShopApplication.getInstance().setMessageNum(messageNum);
                                notifyDataSetChanged();
                                readyGo(MessageGoodsActivity.class);
                            }
                        }

                    }
                });


            }
        };
    }

    private void initRecycleViewListener(){

        recycleView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onBottom() {

            }

            @Override
            public void onRefresh() {
                mPresent.getMessageInfo(recycleView);
            }

        });

    }

    @Override
    public void setMessageInfo(ArrayList<MessageData> messageDatas){
        // Replaces the rows instead of appending, since each refresh delivers the full list.
        mAdapter.clear();
        mAdapter.addAll(messageDatas);
        mAdapter.notifyDataSetChanged();
    }
}
