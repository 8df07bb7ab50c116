/*
 * Carries five string values through getter and setter pairs, with no checks or conversion. Money,
 * count and time are all held as text, so any parsing or formatting falls to the code that reads
 * them.
 */
package com.zendefen.yygj.bean.entity;

public class BookMesBean {
    /**
     * Each field stays null until its setter runs.
     */
    private String bookImg;
    private String bookMoney;
    private String bookMsg;
    private String bookNum;
    private String bookTime;

    public String getBookNum() {
        return bookNum;
    }

    public void setBookNum(String bookNum) {
        this.bookNum = bookNum;
    }

    public String getBookImg() {
        return bookImg;
    }

    public void setBookImg(String bookImg) {
        this.bookImg = bookImg;
    }

    public String getBookMsg() {
        return bookMsg;
    }

    public void setBookMsg(String bookMsg) {
        this.bookMsg = bookMsg;
    }

    public String getBookTime() {
        return bookTime;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public String getBookMoney() {
        return bookMoney;
    }

    public void setBookMoney(String bookMoney) {
        this.bookMoney = bookMoney;
    }
}
