package app.recent;

/**
 * Fixed text for the recent-videos notification channel and title; the channel description is not
 * final.
 */
public class RecentNotificationStrings {
    public static final CharSequence CHANNEL_NAME = "Verbose WorkManager Notifications";
    public static String CHANNEL_DESCRIPTION = "Notification for recent added videos";
    public static final CharSequence CONTENT_TITLE = "Recent added videos";
}
