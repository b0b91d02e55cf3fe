package com.lanlenex.http.config;

/**
 * 文件描述：网络基本配置类
 */
public class NetworkConfig {

    /**
     * 请求连接超时
     */
    public static final int MAX_CONNECT_TIME = 10;

    /**
     * 读取超时时间
     */
    public static final int MAX_READ_TIME = 10;
    /**
     * 写入超时时间
     */
    public static final int MAX_WRITE_TIME = 30;

    /*服务端返回状态码*/
    /**token 错误*/
    public static final int TOKEN_ERROR = 402;
    /**token 过期*/
    public static final int TOKEN_EXPIRE = 202;
    /**token 缺失*/
    public static final int TOKEN_MISSING = 401;
    /**请求成功*/
    public static final int SUCCESS = 200;
    /**无数据 包括错误*/
    public static final int ERROR  = 99;
    /**请求成功，但是无记录*/
    public static final int NO_RECORDS  = 3;
    /**请求成功，后端已经数据全部返回*/
    public static final int NO_MORE  = 4;

    /*服务端返回字段*/
    /**后端返回状态*/
    public static final String STATUS = "resultCode";
    /**后端返回的消息*/
    public static final String MSG = "result";
    /**后端返回的数据*/
    public static final String DATAS = "data";

    /**服务端返回的TOKEN*/
    public static final String TOKEN = "token";


}
