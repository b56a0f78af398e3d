/*
 * Gives FLAG_IMMUTABLE from API 23 on, and zero on older releases.
 */
package app.binder;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags
{
	public static final int FLAG_IMMUTABLE = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
}
