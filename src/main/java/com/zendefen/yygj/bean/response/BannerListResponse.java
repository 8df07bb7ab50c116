/*
 * Holds the home banners from a server answer. Each entry pairs an image address with a page
 * address and a protocal string, which decides what a tap does.
 */
package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

import java.util.List;

/**
 * The home banners.
 */
public class BannerListResponse extends BaseBean {

    private List<BannerListBean> bannerList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    /**
     * protocal "goto-web" opens pageUrl in the web screen.
     */
    public static class BannerListBean {

        /**
         * The image that is drawn, while pageUrl is the page that a tap opens.
         */
        private String bannerUrl;
        private String pageUrl;
        private String protocal;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public String getProtocal() {
            return protocal;
        }
    }
}
