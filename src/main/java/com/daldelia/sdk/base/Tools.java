package com.daldelia.sdk.base;

import android.content.Context;

/**
 * Resource ids by name in the app's package, so that channels need no R class.
 */
public class Tools {
    public static int getLayout(Context context, String name) {
        return getResId(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getResId(context, name, "id");
    }

    private static int getResId(Context context, String name, String type) {
        // Gives 0 when the app has no resource with this name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
