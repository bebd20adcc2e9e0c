/*
 * Plain record of a user id, email and PIN, mapped to and from the Firebase Realtime Database.
 */
package com.ixrovel.themelibrary;

@com.google.firebase.database.IgnoreExtraProperties
public class PinDetails {

    public String email;

    public String userid;

    public String pin;

    /**
     * Firebase needs this public no-argument constructor to build instances from stored data.
     */
    public PinDetails() {}

    public PinDetails(String userid, String email, String pin) {
        this.email = email;
        this.userid = userid;
        this.pin    = pin;

    }
}
