// Stand-in for BackgroundLibrary (com.noober.background), not served by any registry: the library builds backgrounds from bl_* layout attributes, which no layout here uses.
package com.noober.background;

import android.content.Context;

public class BackgroundLibrary {
    /** Nothing to install: no layout carries bl_* attributes, and AppCompat keeps its own inflater factory. */
    public static void inject(Context context) {
    }
}
