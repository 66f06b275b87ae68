/*
 * Computes an age from a birth date against the device clock.
 */
package com.sr.strawberry.utils;

import java.util.Calendar;
import java.util.Date;

public class DateGetAge {

    /** Whole years from birthday to today. */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Month times 100 plus day orders dates within a year (MONTH counts from 0). With the
        // birthday on 15 March and today 10 March, 210 < 215, so the year difference drops by one.
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }
}
