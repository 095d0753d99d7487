/*
 * Immutable pair of resource ids; LibMoreActivity also uses the title id as the key that decides
 * which screen a tap opens.
 */
package com.mitazo.geniedata.ui.main.discover;

/**
 * 功能：发现页条目，标题为字符串资源，图标为图片资源
 */
public class DiscoverBean {
    private int title;
    private int icon;

    public DiscoverBean(int title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
