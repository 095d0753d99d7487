/*
 * Callback pair for the agree and refuse actions of a bottom prompt.
 */
package com.mitazo.geniedata.ui.splash;

public interface OnBottomClick {
    void onAgreeClick();
    void onRefuseClick();
}
