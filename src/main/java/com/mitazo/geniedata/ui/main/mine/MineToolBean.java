/*
 * Grid cell model: icon and title are fixed at construction, and showRed starts false and is the
 * only field that can change.
 */
package com.mitazo.geniedata.ui.main.mine;

/**
 * 我的页工具 item：图标、标题、是否显示红点
 */
public class MineToolBean {
    private int imgId;
    private String title;
    private boolean showRed;

    public MineToolBean(int imgId, String title) {
        this.imgId = imgId;
        this.title = title;
    }

    public int getImgId() {
        return imgId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowRed() {
        return showRed;
    }

    public void setShowRed(boolean showRed) {
        this.showRed = showRed;
    }
}
