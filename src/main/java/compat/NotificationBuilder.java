package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * Collects notification fields and actions; the Notification object is created in the constructor.
 */
public final class NotificationBuilder
{

    public Notification notification;

    public Context context;
    public ArrayList<NotificationAction> actions;

    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public boolean showWhen;
    public boolean localOnly;
    public Bundle extras;
    public int priority;
    public String groupKey;

    @Deprecated
    public ArrayList<String> people;

    public boolean showTimestamp;
    public ArrayList<NotificationCompat.Extender> extenders;
    public NotificationCompat.Style style;
    public ArrayList<NotificationAction> wearActions;

    /**
     * Constructor.  Automatically sets the when field to {@link System#currentTimeMillis()
     * System.currentTimeMillis()} and sets the audio stream to the {@link Notification#STREAM_DEFAULT}.
     *
     * @param context the {@link Context} stored by this builder
     */
    @Deprecated
    public NotificationBuilder(Context context)
    {
        actions = new ArrayList<>();
        extenders = new ArrayList<>();
        wearActions = new ArrayList<>();
        showWhen = true;
        localOnly = false;
        notification = new Notification();
        this.context = context;

        groupKey = null;
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        priority = Notification.PRIORITY_DEFAULT;
        people = new ArrayList<>();
        showTimestamp = true;
    }

    /**
     * Truncates the text to at most 5120 characters.
     */
    public static CharSequence truncateText(CharSequence text)
    {
        // 5 * 1024 = 5120. Example: a 6000-character text returns its first 5120 characters. Text
        // of 5120 or fewer characters, and null, is returned as given.
        final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;
        return text == null ? null
                            : text.length() > MAX_CHARSEQUENCE_LENGTH
                              ? text.subSequence(0, MAX_CHARSEQUENCE_LENGTH)
                              : text;
    }

    /**
     * Add a rich notification style to be applied at build time.
     *
     * @param style Object responsible for modifying the notification style.
     */
    public final NotificationBuilder setStyle(NotificationCompat.Style style)
    {
        // Links the builder and the style both ways. The recursive call sees this.style == style
        // and returns, so it goes only one level deep. A null style throws on style.builder unless
        // the current style is also null.
        if (this.style != style)
        {
            this.style = style;
            if (style.builder != this)
            {
                style.builder = this;
                setStyle(style);
            }
        }
        return this;
    }
}
