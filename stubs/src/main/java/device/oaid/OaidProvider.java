// Stand-in for the device's OAID (advertising id) provider, which these machines lack: it makes an
// id once and keeps it for the install, with limit-ad-tracking off.
package device.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class OaidProvider {
    private static final String PREFS = "oaid-provider";

    private OaidProvider() {
    }

    public static synchronized String getId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).commit();
        }
        return id;
    }

    public static boolean isLimitAdTrackingEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("limited", false);
    }
}
