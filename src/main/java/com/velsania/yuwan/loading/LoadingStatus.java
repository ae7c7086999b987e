package com.velsania.yuwan.loading;

/**
 * Only STATE_LOADING is in progress. The other three states each end a load.
 */
public enum LoadingStatus {
    //正在加载
    STATE_LOADING,
    //加载数据为空
    STATE_EMPTY,
    //没有网络连接
    STATE_NO_NET,
    //加载数据失败
    STATE_ERROR


}
