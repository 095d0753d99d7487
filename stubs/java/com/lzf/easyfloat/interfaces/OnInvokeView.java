/*
 * Stand-in for EasyFloat 2.x (com.lzf.easyfloat), which no registry serves (JitPack only):
 * gets the inflated float layout, to fill it and set its listeners.
 */
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
