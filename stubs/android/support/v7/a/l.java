/*
 * Stand-in for the support library's alert dialog under its shrunk name: its builder a hands
 * each call on to the platform's android.app.AlertDialog.Builder.
 */
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class l {

    public static class a extends AlertDialog.Builder {

        public a(Context context) {
            super(context);
        }

        /** setTitle. */
        public a a(CharSequence title) {
            setTitle(title);
            return this;
        }

        /** setMessage. */
        public a b(CharSequence message) {
            setMessage(message);
            return this;
        }

        /** setPositiveButton. */
        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        /** show. */
        public AlertDialog c() {
            return show();
        }
    }
}
