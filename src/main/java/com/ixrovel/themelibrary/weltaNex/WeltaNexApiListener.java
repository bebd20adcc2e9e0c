/*
 * WeltaNexAsyncTask calls onDataFetched on HTTP 200 and onDataError otherwise.
 */
package com.ixrovel.themelibrary.weltaNex;

public interface WeltaNexApiListener {
    void onDataFetched();
    void onDataError();
}
