package com.mitazo.geniedata.view.bubble;

/**
 * 气泡的自动定位方式
 */
public enum Auto {
    /**
     * 在点击位置的上方或下方，哪边放得下（空间更大）就放哪边
     */
    AROUND
}
