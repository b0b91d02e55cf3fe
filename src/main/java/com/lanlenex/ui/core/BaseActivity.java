/*
 * Base for every page: onCreate runs a fixed sequence of hooks, so subclasses fill in only what
 * they need, and onDestroy undoes each registration. It also tracks the activity in BaseAppManager
 * and gives the toolbar a default back action. EventBus events are forwarded to onEventComming on
 * the main thread, and connectivity changes go to a replaceable observer.
 */
package com.lanlenex.ui.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanlenex.R;
import com.lanlenex.util.BaseAppManager;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.util.network_observer.NetChangeObserver;
import com.lanlenex.util.network_observer.NetUtils;
import com.lanlenex.widget.ShopToolbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类。onCreate 的顺序：
 * 传入参数 onBundleExtras -> initVariables -> setContentView 并绑定view -> 注册EventBus、网络监听 -> initViews -> loadData
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context mContext;

    private Unbinder unbinder;
    /** 网络变化的回调，子类可替换 */
    protected NetChangeObserver mNetChangeObserver = new NetChangeObserver();
    /**
     * Non-null only while registered, which onDestroy uses to decide whether to unregister.
     */
    private BroadcastReceiver netReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        BaseAppManager.getInstance().addActivity(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Skipped when the intent has no extras, so subclasses must give their fields
            // defaults.
            onBundleExtras(extras);
        }
        initVariables();
        setContentView(getContentViewLayoutID());
        // Bound after setContentView, because ButterKnife looks the views up in the content just
        // set.
        unbinder = ButterKnife.bind(this);
        // 标题栏左侧默认返回，页面可自行覆盖
        View toolbar = findViewById(R.id.toolbar);
        // Set before initViews, so a page that sets its own left listener there replaces this one.
        if (toolbar instanceof ShopToolbar) {
            ((ShopToolbar) toolbar).setLeftIvOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // isBindEventBusHere is asked again in onDestroy and must give the same answer, or the
        // unregister will not match the register.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        if (isRegisterNetChanger()) {
            netReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A NONE type means disconnected; any other type is passed on as connected.
                    NetUtils.NetType type = NetUtils.getNetType(context);
                    if (type == NetUtils.NetType.NONE) {
                        // mNetChangeObserver is read at each broadcast, so a subclass that
                        // replaces it changes where later events go.
                        mNetChangeObserver.onNetDisConnect();
                    } else {
                        mNetChangeObserver.onNetConnected(type);
                    }
                }
            };
            // This connectivity broadcast is sticky, so the receiver can fire right after
            // registration with the current state.
            registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        initViews();
        loadData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Removed last, after every registration is undone.
        BaseAppManager.getInstance().removeActivity(this);
    }

    /**
     * Subscriber method declared here so any subclass can register; events arrive on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        onEventComming(eventCenter);
    }

    /** 传入的参数，在 initVariables 之前 */
    protected void onBundleExtras(Bundle extras) {
    }

    /** 初始化变量，在 setContentView 之前 */
    protected abstract void initVariables();

    /** 初始化view，此时已绑定 */
    protected abstract void initViews();

    /** 加载数据 */
    protected abstract void loadData(Bundle savedInstanceState);

    protected abstract int getContentViewLayoutID();

    protected abstract View getLoadingTargetView();

    protected abstract void onEventComming(EventCenter eventCenter);

    protected abstract boolean isBindEventBusHere();

    protected abstract boolean isRegisterNetChanger();

    @Override
    public void onClick(View v) {
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Starts the target first, then finishes this page.
     */
    protected void readyGoThenKill(Class<?> clazz) {
        readyGo(clazz);
        finish();
    }
}
