/*
 * Static helpers. One checks whether this app is among the system's enabled notification
 * listeners. The others turn epoch milliseconds into "dd/MM/yyyy" or clock strings, and reformat
 * "dd/MM/yyyy" strings for display. SimpleDateFormat uses the default locale and time zone, so the
 * output follows device settings.
 */
package cs.apps.notiificationlogs.helpers;

import android.app.Activity;
import android.content.ComponentName;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtilities {

    /**
     * This method will check whether it has read notification permission or not
     *
     * @param context Current Context of application
     * @return True after enabled notification listener from system
     */
    public static boolean checkReadNotificationPermission(final Activity context) {
        // The setting holds flattened component names separated by ':', one per enabled listener.
        String enabledStr = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        String[] listenerArray;
        if (enabledStr == null || TextUtils.isEmpty(enabledStr)) {
            return false; // not enabled
        }
        listenerArray = enabledStr.split(":");
        // check "enabledStr" contains our service
        for (String element : listenerArray) {
            final ComponentName cn = ComponentName.unflattenFromString(element);
            // Only the package is compared, so any listener component of this app counts as
            // enabled.
            boolean enabled = cn != null && context.getPackageName().equals(cn.getPackageName());
            if (enabled) {
                return true;
            }
        }
        return false;
    }

    public static String getTimeStr(long milliSeconds) {
        // Twelve-hour clock with an AM/PM marker: 14:05 local time gives "02:05 PM".
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aaa");

        Date resultdate = new Date(milliSeconds);
        return sdf.format(resultdate);
    }

    public static String getDayAndMonth(String oldDate) throws ParseException {
        SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy");
        // Throws ParseException unless the text begins with a dd/MM/yyyy date. The result shows
        // the day and the short month name.
        Date date = s.parse(oldDate);
        return (String) DateFormat.format("dd/MMM", date);
    }

    public static String getNewDateStr(long milliSeconds) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        Date resultdate = new Date(milliSeconds);
        return sdf.format(resultdate);
    }

    public static String getDayMonthAndYear(String oldDate) throws ParseException {
        SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy");
        Date date = s.parse(oldDate);
        // The same formatter is reused with a new pattern, giving the day, the full month name and
        // the year.
        s.applyPattern("dd MMMM, yyyy");
        return s.format(date);
    }
}
