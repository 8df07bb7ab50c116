// Small stand-in for com.uuch.adlibrary.bean.AdInfo (the AdDialog library, not to be had here):
// one ad of the ad dialog.
package com.uuch.adlibrary.bean;

public class AdInfo {

    private String adId;
    private String title;
    private String url;
    private String activityImg;
    private String protocal;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getProtocal() {
        return protocal;
    }

    public void setProtocal(String protocal) {
        this.protocal = protocal;
    }
}
