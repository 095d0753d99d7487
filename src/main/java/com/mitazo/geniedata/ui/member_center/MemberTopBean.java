/*
 * Immutable holder pairing an int image id with a title string; both are fixed by the constructor
 * and read back only through the getters.
 */
package com.mitazo.geniedata.ui.member_center;

/**
 * 会员特权 item
 */
public class MemberTopBean {
    private int imgId;
    private String title;

    public MemberTopBean(int imgId, String title) {
        this.imgId = imgId;
        this.title = title;
    }

    public int getImgId() {
        return imgId;
    }

    public String getTitle() {
        return title;
    }
}
