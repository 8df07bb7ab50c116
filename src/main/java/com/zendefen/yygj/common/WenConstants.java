/*
 * Resolves the API host once at class load, using the app's stored address or HTTP_HOST_API2 when
 * that address is empty.
 */
package com.zendefen.yygj.common;

import com.obnovik.andytools.utils.StringUtils;
import com.zendefen.yygj.base.ThisAppApplication;

/**
 * 功能作用：定义项目中的一些常量参数
 */

public  class WenConstants {
    public static final String  HTTP_GET_URL = "https://config-bucket.example/conf.d/master-host-list.txt";
    /**
     * HTTP_HOST_API2 is a literal constant, so it is already set when this runs; if the stored
     * address changes later, getHttpUrl() must be called again to pick it up.
     */
    public static final String  HTTP_HOST_API  = getHttpUrl();
    public static final String  HTTP_HOST_API2  = "https://api-host.example";

    // 优先使用应用中保存的地址，为空时回退到默认地址
    public static String getHttpUrl(){
        String url = ThisAppApplication.getInstance().getHttpUrl();
        if (StringUtils.isEmpty(url)){
            url = HTTP_HOST_API2;
        }
        return url;
    }

}
