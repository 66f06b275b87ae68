/*
 * Parses date text into a Date with a fixed pattern and locale; text that does not parse throws
 * ParseException.
 */
package com.sr.strawberry.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Conver {

    /** Parses "yyyy-MM-dd"; single-digit months and days such as "2000-3-9" are accepted. */
    public static Date ConverToDate(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
    }
}
