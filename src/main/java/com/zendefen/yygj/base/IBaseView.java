package com.zendefen.yygj.base;

/**
 * Description: viewTag
 */

public interface IBaseView<V> {

    /**
     * 成功完成后的返回
     */
    void loadDataSuccess(V callBack, int requestTag);

    /**
     * 异常处理
     */
    void loadDataError(Throwable e, int requestTag);


    /**
     * 请求失败时返回的errorMessage
     *
     * @param code
     * @param msg
     */
    void loadDataFailure(int code, String msg, int requestTag);

}
