/*
 * Stand-in for the support library's permission helpers under their shrunk name: each hands on
 * to the platform's own call.
 */
package android.support.v4.b;

import android.app.Activity;
import android.content.Context;

public class a {

    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** requestPermissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
