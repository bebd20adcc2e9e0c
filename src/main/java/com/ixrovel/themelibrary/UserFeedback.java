/*
 * Plain data holder for a feedback entry. It has public fields and a no-argument constructor, as
 * Firebase Realtime Database needs to map records to and from objects, and properties in stored
 * data without a matching field are ignored.
 */
package com.ixrovel.themelibrary;

@com.google.firebase.database.IgnoreExtraProperties
public class UserFeedback {
    public String username;
    public String email;
    public String query;
    public String appversionCode;
    public String commingFrom;
    public String userid;

    /**
     * Needed by Firebase to build the object before it fills in the fields.
     */
    public UserFeedback() {

    }

    /**
     * userid comes first here, unlike the field order, so callers must pass arguments in this
     * order.
     */
    public UserFeedback(String userid, String username, String email, String query, String appversionCode, String commingFrom) {
        this.username = username;
        this.email = email;
        this.query = query;
        this.userid = userid;
        this.appversionCode = appversionCode;
        this.commingFrom = commingFrom;
    }
}
