// Stand-in for the MI platform's sign-in service, which can't be had here: no server, no account
// screen. Once started with an app id and key, it signs a made-up account in when the player has
// consented and refuses otherwise; told that the app ends, it lets the account go and signs nobody
// in until it is started again. Exit is confirmed at once. Answers come on the main thread.
package miplatform.account;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class AccountService {
    public interface SignInListener {
        void onSignedIn(String accountId);

        void onRefused(String reason);
    }

    public interface ExitListener {
        void onExitConfirmed();
    }

    private static boolean started;
    private static boolean consented;
    private static String accountId;

    private AccountService() {
    }

    public static synchronized void start(Context context, String appId, String appKey) {
        started = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
    }

    public static synchronized void setConsent(boolean agreed) {
        consented = agreed;
        if (!agreed)
            accountId = null;
    }

    public static synchronized void signIn(Activity activity, final SignInListener listener) {
        if (!started || !consented) {
            final String reason = started ? "no consent" : "not started";
            post(() -> listener.onRefused(reason));
            return;
        }
        if (accountId == null)
            accountId = UUID.randomUUID().toString();
        final String id = accountId;
        post(() -> listener.onSignedIn(id));
    }

    public static void confirmExit(Activity activity, ExitListener listener) {
        post(listener::onExitConfirmed);
    }

    public static synchronized void end() {
        started = false;
        accountId = null;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
