/*
 * Runs only when the stored daily counter exists. It loads the counter into the fragment's
 * dailyCount and compares its day string with today's MM/dd/yyyy date from ElapsedClock. On a
 * different day it moves the counter to today with a count of 0, writes nothing back, and ignores
 * read errors.
 */
package sub4sub.subscribers.main;

import java.text.SimpleDateFormat;
import java.util.Date;

import sub4sub.subscribers.Util1.ElapsedClock;
import sub4sub.subscribers.models.DailyCounter;

public final class TodayDateListener implements com.google.firebase.database.u {
    public final SubscribeFragment fragment;

    public TodayDateListener(SubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(com.google.firebase.database.b dataSnapshot) {
        if (dataSnapshot.a()) {
            fragment.dailyCount = dataSnapshot.d(DailyCounter.class);
            Date date = ElapsedClock.instance.getDate();
            String dateFormat = new SimpleDateFormat("MM/dd/yyyy").format(date);
            if (!fragment.dailyCount.getToday().equals(dateFormat)) {
                fragment.dailyCount.setToday(dateFormat);
                fragment.dailyCount.setCount(0);
            }
        }
    }

    @Override
    public final void a(com.google.firebase.database.c firebaseError) {

    }
}
