/*
 * Stand-in for BackgroundLibrary (com.noober.background), which no registry serves (JitPack only).
 * setViewBackground sets a view's background from the library's bl_* attributes. The app's layouts
 * carry no bl_* attributes (they are not declared in the app's resources), so a view keeps the
 * background its own attributes gave it.
 */
package com.noober.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class BackgroundFactory {

    private BackgroundFactory() {
    }

    /** Called from CustomTextView's constructor; there are no bl_* attributes to apply. */
    public static void setViewBackground(Context context, AttributeSet attrs, View view) {
    }
}
