/*
 * Stand-in for BackgroundLibrary (com.noober.background), which no registry serves (JitPack only).
 * The real library installs a LayoutInflater factory that turns its bl_* layout attributes into
 * backgrounds. The app's layouts use no bl_* attributes (they are not declared in the app's
 * resources), so there is nothing to inject: the activities' layouts inflate as they are.
 */
package com.noober.background;

import android.app.Activity;

public final class BackgroundLibrary {

    private BackgroundLibrary() {
    }

    /** Called in onCreate before super.onCreate; no bl_* attributes exist, so nothing to install. */
    public static void inject(Activity activity) {
    }
}
