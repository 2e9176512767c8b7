package com.valsaro.tmoid.sdk.impl.util;

import com.valsaro.tmoid.sdk.AgentException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

  public static final String  DATE_FORMAT     = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

  private static  DateUtil instance = null;

  /**
   * Start mark in epoch milliseconds for getDuration. While it is 0, getDuration returns the
   * current epoch time.
   */
  public long currentMilliSec = 0;

  private DateUtil(){

  }

  /**
   * Created lazily on the first call. Later calls return that same instance.
   */
  public static DateUtil getInstance(){
    if(instance == null){
      instance = new DateUtil();
    }

    return instance;
  }


  /**
   * converts a String of date to a Date object
   *
   * @param dateStr a String of date
   * @return the converted date
   */
  public Date stringToDate(DateFormat dateFormat, String dateStr) throws AgentException {
    try {
      // ParseException is wrapped in AgentException. The caller's DateFormat decides the pattern,
      // time zone and leniency.
      return dateFormat.parse(dateStr);
    } catch (ParseException e) {
      throw new AgentException(e);
    }
  }

  /**
   * @param pattern pattern of date. Example "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
   * @param millis  expires in millis
   * @return formatted timeStamp
   */
  public String getTimeStamp(String pattern, long millis) {
    // A new formatter is made on each call, fixed to Locale.US and UTC, so output ignores device
    // settings. For example, 0 with DATE_FORMAT gives "1970-01-01T00:00:00.000Z".
    SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    return sdf.format(millis);
  }

  public String getTimeStamp(long millis) {
    return getTimeStamp(DATE_FORMAT, millis);
  }

  /**
   * @param pattern pattern of date. Example "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
   * @param date    expiration date
   * @return formatted timeStamp
   */
  public String getTimeStamp(String pattern, Date date) {
    return getTimeStamp(pattern, date.getTime());
  }

  public String getTimeStamp(Date date) {
    return getTimeStamp(date.getTime());
  }

  /**
   * Get duration in minutes
   *
   * @param value parameter to be parsed in String format
   * @param toParsePattern pattern to which value shud be converted to
   * @return minutes from now until the parsed date
   */
  public long diffMinutes(final String value, final String toParsePattern) {
    Date entityExpirationDate = null;
    try {
      // No time zone is set on this parser, so the value is read in the device's default zone.
      entityExpirationDate = stringToDate(new SimpleDateFormat(toParsePattern, Locale.US), value);
    } catch (AgentException e) {
      // Unparseable input surfaces as an unchecked IllegalStateException, not AgentException.
      throw new IllegalStateException("Cannot parse TTL=" + value, e);
    }

    // caluclate diff from expiration date to the time in minutes
    long entityExpirationDateInMillis = entityExpirationDate.getTime();
    long nowInMillis = System.currentTimeMillis();
    long diff = entityExpirationDateInMillis - nowInMillis;
    // Integer division truncates toward zero: 90 s ahead gives 1, and 90 s past gives -1. Past
    // dates give negative values.
    long diffInMinutes = diff / (60 * 1000);
    return diffInMinutes;
  }

  /**
   * Get duration in days
   *
   * @param value parameter to be parsed in String format
   * @param toParsePattern pattern to which value shud be converted to
   * @return days from now until the parsed date
   */
  public long diffDays(final String value, final String toParsePattern) {
    Date entityExpirationDate = null;
    try {
      entityExpirationDate = stringToDate(new SimpleDateFormat(toParsePattern, Locale.US), value);
    } catch (AgentException e) {
      throw new IllegalStateException("Cannot parse TTL=" + value, e);
    }

    // caluclate diff from expiration date to the time in days
    long entityExpirationDateInMillis = entityExpirationDate.getTime();
    long nowInMillis = System.currentTimeMillis();
    long diff = entityExpirationDateInMillis - nowInMillis;
    // The divisor is 86,400,000 ms per day, so 36 hours ahead gives 1.
    long diffInDays = diff / (60 * 1000*60*24);
    return diffInDays;
  }

  /**
   * calculate time taken since currentMilliSec
   *
   * @return milliseconds elapsed since currentMilliSec
   */
  public long getDuration() {
    return System.currentTimeMillis() - currentMilliSec;
  }
}
