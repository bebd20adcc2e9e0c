/*
 * Static helpers that log Firebase Analytics screens and events. Each gets the FirebaseAnalytics
 * instance from the context, fills a Bundle and logs it; a null context makes a call do nothing,
 * and any exception is swallowed so analytics never interrupts the caller. The string fields name
 * a retention event, its parameter key and its day values for callers to use.
 */
package com.ixrovel.themelibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsUtils {

    /**
     * For example, RETENTION_EVENT with key DAY and value D7 can be logged through
     * sendEventUsingParameter.
     */
    public static String RETENTION_EVENT="RETENTION_EVENT";
    public static String RETENTION_EVENT_VALUE_KEY="DAY";
    public static String RETENTION_EVENT_VALUE_D1="D1";
    public static String RETENTION_EVENT_VALUE_D="D";
    public static String RETENTION_EVENT_VALUE_DO="D0";
    public static String RETENTION_EVENT_VALUE_D3="D3";
    public static String RETENTION_EVENT_VALUE_D7="D7";
    public static String RETENTION_EVENT_VALUE_D14="D14";
    public static String RETENTION_EVENT_VALUE_D28="D28";

    public static void sendScreen(Activity context, String screenName)
    {
        try {
            if (context == null) return;
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // Records the screen name for the activity; passing null as the screen class leaves
            // Firebase to use the activity's own class.
            firebaseAnalytics.setCurrentScreen(context, screenName, null);
        }catch (Exception ignore){}
    }
    /**
     * The third argument is the event name and the second goes under key "Value": sendEvent(ctx,
     * "GRADIENT_THEME", "THEME_30") logs event THEME_30 with Value=GRADIENT_THEME.
     */
    public static void sendEvent(Context context, String value, String firstLaunch)
    {
        if(context!=null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle bundle = new Bundle();
                bundle.putString("Value", value);
                mFirebaseAnalytics.logEvent(firstLaunch, bundle);
            }catch (Exception ignore){}
        }
    }

    /**
     * The event name is also sent as the value of the "parameter" key.
     */
    public static void sendEvent(Context context, String firstLaunch)
    {
        if(context!=null)
        {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle bundle = new Bundle();
                bundle.putString("parameter",firstLaunch);
                mFirebaseAnalytics.logEvent(firstLaunch, bundle);
            }catch (Exception ignore){}
        }
    }

    /**
     * value is used as the parameter key and description as its value.
     */
    public static void sendEventWithValue(Context context, String firstLaunch,String value,String description)
    {
        if(context!=null)
        {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle bundle = new Bundle();
                bundle.putString(value,description);
                mFirebaseAnalytics.logEvent(firstLaunch, bundle);
            }catch (Exception ignore){}
        }
    }

    public static void sendEventUsingParameter(Context context, String event_key,String parameterKey,String paramVakue)
    {
        if(context!=null)
        {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle bundle = new Bundle();
                bundle.putString(parameterKey,paramVakue);
                mFirebaseAnalytics.logEvent(event_key, bundle);
                Bundle param = new Bundle();
                param.putString(parameterKey,paramVakue);
            }catch (Exception ignore){}
        }
    }

    /**
     * The caller's bundle is logged as given, under event name key.
     */
    public static void sendEventUsingBundle(Context context, String key, Bundle bundle)
    {
        if(context!=null)
        {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                mFirebaseAnalytics.logEvent(key,bundle);
            }catch (Exception ignore){}
        }
    }

}
