package com.lanlenex.ui.core;

import android.os.Bundle;

/**
 * BaseActivity 使用的方法接口，一般情况是Activity实现
 */
public interface IBaseActivity {
    /** 初始化相关变量 **/
    void initVariables();

    /** 初始化布局组件 **/
    void initView();

    /** 获取布局文件ID **/
    int getContentViewLayoutID();

    /** bundle 接收传过来的数据 **/
    void onBundleExtras(Bundle extras);

    /**
     * 加载数据的操作
     */
    void loadData(Bundle savedInstanceState);

    /** 是否注册网络改变监听 **/
    boolean isRegisterNetChanger();

    /**
     * 是否在BaseActivity中注册eventbus
     */
    boolean isBindEventBusHere();
}
