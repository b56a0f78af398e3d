// Stand-in for androidx.appcompat.app.AlertController (AppCompat): only the parameter holder that
// AlertDialog.Builder fills and this app reads.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public View mView;
        public CharSequence[] mItems;
        public DialogInterface.OnClickListener mOnClickListener;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;

        /**
         * Only keeps the context; AppCompat's also sets mCancelable and fetches a LayoutInflater.
         */
        public AlertParams(Context context) {
            mContext = context;
        }
    }
}
