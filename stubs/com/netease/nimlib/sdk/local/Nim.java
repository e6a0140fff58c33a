// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.local;

/** The state of this process's IM client: who is logged in and the one instance of each service. */
public final class Nim {
    public static final Auth AUTH = new Auth();
    public static final Messages MESSAGES = new Messages();
    public static final Rooms ROOMS = new Rooms();
    public static final Teams TEAMS = new Teams();
    public static final Friends FRIENDS = new Friends();
    public static final Calls CALLS = new Calls();

    static String account;
    /** Accounts whose phone is signed in: one signs in here and stays so, as on its own phone, until it logs out. */
    static final java.util.Set<String> signedIn = new java.util.HashSet<>();

    /** The logged-in account, null when nobody is. */
    public static String account() {
        return account;
    }
}
