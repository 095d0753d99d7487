/*
 * Stand-in for EasyFloat 2.x (com.lzf.easyfloat), which no registry serves (JitPack only):
 * told when the float is created (or not, with the reason), shown, hidden, dismissed, touched,
 * dragged and released.
 */
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface OnFloatCallbacks {

    void createdResult(boolean isCreated, String msg, View view);

    void show(View view);

    void hide(View view);

    void dismiss();

    void touchEvent(View view, MotionEvent event);

    void drag(View view, MotionEvent event);

    void dragEnd(View view);
}
