/*
 * Set once in the constructor and read only through getters; unlike the discover entries, title
 * and text are literal strings rather than resource ids.
 */
package com.mitazo.geniedata.ui.main.home.recommend;

/**
 * 气泡 item：图标、标题、说明
 */
public class HomeBubbleBean {
    private int imgId;
    private String title;
    private String content;

    public HomeBubbleBean(int imgId, String title, String content) {
        this.imgId = imgId;
        this.title = title;
        this.content = content;
    }

    public int getImgId() {
        return imgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
