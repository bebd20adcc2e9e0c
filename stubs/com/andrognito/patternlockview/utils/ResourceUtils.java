// Stand-in for com.andrognito.patternlockview.utils.ResourceUtils (patternlockview), which no registry
// here serves: reads a colour or a dimension from the app's resources.
package com.andrognito.patternlockview.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ResourceUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static float getDimension(Context context, int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }
}
