// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Any account with a non-empty token signs in (the app's backend issued both); an empty account or
 * token is refused with 302 and PWD_ERROR. The status observers hear each change.
 */
public final class Auth implements AuthService, AuthServiceObserver {
    private final Listeners<StatusCode> status = new Listeners<>();

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            Nim.account = null;
            status.fire(StatusCode.PWD_ERROR);
            return Done.failed(302);
        }
        // The status changes and the result all come at once on the calling thread in this stub,
        // whereas the SDK reports them later, as the login goes over the network.
        status.fire(StatusCode.LOGINING);
        Nim.account = info.getAccount();
        Nim.signedIn.add(Nim.account);
        status.fire(StatusCode.LOGINED);
        Nim.MESSAGES.deliverWaiting(info.getAccount());
        Nim.CALLS.deliverWaiting(info.getAccount());
        return Done.ok(info);
    }

    /** Signs the account out; nothing reaches it until it logs in again. */
    @Override
    public void logout() {
        if (Nim.account != null) {
            Nim.signedIn.remove(Nim.account);
            Nim.account = null;
            status.fire(StatusCode.UNLOGIN);
        }
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        status.set(observer, register);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
