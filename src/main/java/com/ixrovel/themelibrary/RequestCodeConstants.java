/*
 * Holds integer request codes as shared constants, so the code that starts a request and the code
 * that handles its result compare against one value.
 */
package com.ixrovel.themelibrary;

public class RequestCodeConstants {
    public static final int REQ_OPEN_DOWNLOAD_ACTIVITY = 134;
    public static final int HELPSCREEN=239;
    public static final int EDIT_ACTION_REQUEST_CODE = 9999;
    public static final int ACTION_MANAGE_OVERLAY_REQUEST = 1009;



}
