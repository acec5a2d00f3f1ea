/*
 * Schedules and cancels exact wake-up alarms for a work spec through AlarmManager, keying each
 * alarm's PendingIntent by a system id stored in the work database. scheduleAlarm reuses the id
 * already recorded for the work spec, cancelling the old alarm first. Otherwise it takes the next
 * value from a persisted counter, records the new mapping and then sets the alarm. cancelAlarm
 * acts only on an alarm that already exists.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;

import impl.WorkManagerImpl;
import logging.Logger;
import model.Preference;
import model.PreferenceDao;
import model.PreferenceDaoSource;
import model.SystemIdInfo;
import model.SystemIdInfoDao;
import room.RoomDatabase;
import utils.IdGenerator;

public final class AlarmScheduler {

    public static final String TAG = Logger.tagWithPrefix("Alarms");

    /**
     * FLAG_NO_CREATE makes getService return null when no PendingIntent matches this request code
     * and intent. The cancel therefore happens only when an alarm with the same alarmId and
     * workSpecId was set earlier, as scheduleAlarm does with the same intent builder.
     */
    public static void cancelAlarm(Context context, String workSpecId, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId);
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null && alarmManager != null) {
            Logger.get().debug(TAG,
                    String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                            workSpecId, alarmId),
                    new Throwable[0]);
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * triggerAt is an RTC wall-clock time in milliseconds; the alarm wakes the device and delivers
     * the intent as a service start.
     */
    public static void scheduleAlarm(
            Context context,
            WorkManagerImpl workManager,
            String workSpecId,
            long triggerAt) {

        WorkDatabase workDatabase = workManager.workDatabase;
        SystemIdInfoDao systemIdInfoDao = (SystemIdInfoDao) workDatabase.k();
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);

        if (systemIdInfo != null) {
            // The previous alarm under the same id is cleared before it is registered again, so a
            // rescheduled work spec keeps a single alarm at the new time.
            cancelAlarm(context, workSpecId, systemIdInfo.systemId);
            int alarmId = systemIdInfo.systemId;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId);
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and refreshes its extras from
            // the new intent instead of creating a second one.
            PendingIntent pendingIntent = PendingIntent.getService(
                    context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (alarmManager != null) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            }
        } else {
            int alarmId;
            // The class lock and the database transaction keep the read and the increment of the
            // counter together, so two callers in this process cannot get the same id. The id
            // handed out is the stored value, and the stored value moves one ahead. Nothing stored
            // gives id 0 and stores 1; stored 5 gives id 5 and stores 6; stored Integer.MAX_VALUE
            // gives that id and stores 0.
            synchronized (IdGenerator.class) {
                workDatabase.beginTransaction();
                try {
                    Long storedId = ((PreferenceDaoSource) workDatabase.j()).getLongValue("next_alarm_manager_id");
                    if (storedId != null) {
                        alarmId = storedId.intValue();
                    } else {
                        alarmId = 0;
                    }
                    // The stored counter wraps around to 0 after Integer.MAX_VALUE
                    int nextId = alarmId == Integer.MAX_VALUE ? 0 : alarmId + 1;
                    PreferenceDao preferenceDao = workDatabase.j();
                    Preference preference = new Preference("next_alarm_manager_id", nextId);
                    ((PreferenceDaoSource) preferenceDao).insertPreference(preference);
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
            }

            // Recording the workSpecId to alarmId mapping lets later calls take the reuse branch
            // and cancel this alarm by the same request code.
            SystemIdInfo info = new SystemIdInfo(workSpecId, alarmId);
            RoomDatabase database = systemIdInfoDao.database;
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            try {
                systemIdInfoDao.insertionAdapter.insert(info);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId);
            PendingIntent pendingIntent = PendingIntent.getService(
                    context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // When the system service is unavailable, the id is still consumed and recorded but no
            // alarm is set.
            if (alarmManager != null) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            }
        }
    }
}
