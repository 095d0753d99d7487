/*
 * Row model for the settings list; MineAdapter reads icon, title and value, while the tap action
 * travels with the row as a Runnable from getRunnable.
 */
package com.mitazo.geniedata.ui.main.mine;

/**
 * 设置列表 item：图标（-1 为无图标）、标题、点击动作、右侧取值
 */
public class MineBean {
    private int icon;
    private String title;
    private Runnable runnable;
    private String value;

    /**
     * Defaults value to an empty string so the row shows blank text rather than null.
     */
    public MineBean(int icon, String title, Runnable runnable) {
        this(icon, title, runnable, "");
    }

    public MineBean(int icon, String title, Runnable runnable, String value) {
        this.icon = icon;
        this.title = title;
        this.runnable = runnable;
        this.value = value;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public String getValue() {
        return value;
    }

    /**
     * The only mutable field; a new value shows once the row is rebound.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
