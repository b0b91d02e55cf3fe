/*
 * Network connect and disconnect callbacks whose bodies are empty, so a subclass overrides only
 * the ones it needs.
 */
package com.lanlenex.util.network_observer;

public class NetChangeObserver {
    /**
     * 网络连接连接时调用
     */
    public void onNetConnected(NetUtils.NetType type) {
    }

    /**
     * 当前没有网络连接
     */
    public void onNetDisConnect() {
    }
}
