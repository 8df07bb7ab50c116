package com.zendefen.yygj.bean.entity;

/**
 * One entry of the home top bar: an icon drawable, a name, and a url ("book", "takeCash" or a web page).
 */
public class TopBarVo {

    private int icon;
    private String url;
    private String name;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
