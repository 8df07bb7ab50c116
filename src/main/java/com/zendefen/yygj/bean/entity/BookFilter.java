package com.zendefen.yygj.bean.entity;

/**
 * One entry of the book filter: the type code sent to the book list, and its name.
 */
public class BookFilter {

    private int filterCode;
    private String filterName;

    public int getFilterCode() {
        return filterCode;
    }

    public void setFilterCode(int filterCode) {
        this.filterCode = filterCode;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}
