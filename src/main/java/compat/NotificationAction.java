/*
 * Holds the data for one notification action: a title cut to at most 5120 characters, a
 * PendingIntent, and an icon built from a fixed drawable. The constructor fills the final fields
 * with defaults: no remote inputs, semantic action 0 and not contextual. getIcon rebuilds the icon
 * lazily from iconResId when the icon field has been cleared.
 */
package compat;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

import de.telsafen.barmer.kindernotfall.R;

public final class NotificationAction
{

    public final Bundle extras;
    public final int semanticAction;
    public final boolean isContextual;
    @Deprecated
    public int iconResId;
    public IconCompat icon;
    public boolean showsUserInterface;

    public boolean isEnabled;
    public boolean allowSystemGenerated;
    public final RemoteInput[] remoteInputs;
    public final RemoteInput[] dataRemoteInputs;
    public PendingIntent actionIntent;
    public CharSequence title;

    public NotificationAction(CharSequence title, PendingIntent actionIntent)
    {
        IconCompat icon = IconCompat.createWithResource("", R.drawable.common_full_open_on_phone);
        Bundle extras = new Bundle();
        isEnabled = true;
        this.icon = icon;
        int type = icon.mType;
        // an unknown type is resolved from the platform icon on API 23+
        if ((type == -1 && Build.VERSION.SDK_INT >= 23 ? IconCompat.Api23Impl.getType(icon.mObj1) : type) == Icon.TYPE_RESOURCE)
        {
            // Only resource icons record a legacy resource id; for other icon types iconResId
            // stays 0.
            iconResId = icon.getResId();
        }
        // A null title stays null, and a title longer than 5120 characters is cut to its first
        // 5120.
        this.title = NotificationBuilder.truncateText(title);
        this.actionIntent = actionIntent;
        this.extras = extras;
        this.remoteInputs = null;
        this.dataRemoteInputs = null;
        this.allowSystemGenerated = true;
        this.semanticAction = 0;
        this.isEnabled = true;
        this.isContextual = false;
        this.showsUserInterface = false;
    }

    /**
     * Get an icon that represents the action, creating it from the resource id if needed.
     */
    public final IconCompat getIcon()
    {
        // When icon is null and iconResId is 0, nothing can be rebuilt and null is returned.
        if (icon == null && iconResId != 0)
        {
            icon = IconCompat.createWithResource("", iconResId);
        }
        return icon;
    }
}
