package com.lanlenex.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers. The shared Calendar makes the yesterday bounds unsafe to call from several threads
 * at once.
 */
public class DateUtil {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static Calendar mCalendar = Calendar.getInstance();
    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
     */
    private static long mDayInMillis = 1000 * 60 * 60 * 24L;

    public static String getDay(long time){
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return mSimpleDateFormat.format(time);
    }

    /**
     * Formats a past timestamp for a feed: same day gives seconds, minutes or hours ago, then
     * yesterday with time (also across a new year), then month-day, and other years get the full
     * date.
     */
    public static String getWaterFallShowTime(long time){
        String timeStr = "";
        Date date = new Date(time);
        long currentTime = System.currentTimeMillis();
        Date currentDate = new Date(currentTime);


        if(date.getYear()== currentDate.getYear() || isYesterday(time, currentDate)){
            // 同样的年份，或跨年的昨天
            if(isSameDay(currentTime, time)){
                // The int cast binds before the division, so a gap over about 24.8 days of
                // milliseconds would overflow; within the same day it stays small.
                int second = (int) (currentDate.getTime() - date.getTime()) / 1000;
                int min = second / 60;
                int hour = min / 60;
                if(second < 60){
                    timeStr = "刚刚";
                } else if(second >= 60 && second < 60 * 60){
                    // Example: 150 seconds gives min = 2, shown as 2 minutes ago.
                    timeStr =  min + "分钟前";
                } else {
                    timeStr =  hour + "小时前";
                }
            } else{
                if(isYesterday(time, currentDate)){
                    timeStr =  "昨天 " + new SimpleDateFormat("HH:mm").format(date);
                } else {
                    timeStr =  new SimpleDateFormat("MM-dd HH:mm").format(date);
                }
            }
        } else{
            timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        }
        return timeStr;
    }


    /**
     * 判断给定的时间是否为昨天
     * @param time
     * @param currentDate
     * @return
     */
    public static boolean isYesterday (long time, Date currentDate){

        // Both bounds are inclusive: yesterday 00:00:00.000 to 23:59:59.999.
        return time >= getYesterdayMinTimeMillis(currentDate)
                && time <= getYesterdayMaxTimeMillis(currentDate);
    }

    /**
     * 两个时间戳是否为同一天
     * @param time1
     * @param time2
     * @return
     */
    public static boolean isSameDay(long time1, long time2){

        // Compares by formatted local date string, so the device time zone decides the day
        // boundary.
        return getDay(time1).equals(getDay(time2));
    }


    /**
     * 昨天最小时间值
     * @param currentDate
     * @return
     */
    public static  long  getYesterdayMinTimeMillis(Date currentDate) {

        mCalendar.setTime(currentDate);
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        mCalendar.set(year, month, day, 0, 0, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        // Midnight today minus 24 hours.
        return mCalendar.getTimeInMillis() - mDayInMillis;
    }

    /**
     * 昨天最大时间值
     * @param currentDate
     * @return
     */
    public static  long  getYesterdayMaxTimeMillis(Date currentDate) {
        mCalendar.setTime(currentDate);
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        mCalendar.set(year, month, day, 23, 59, 59);
        mCalendar.set(Calendar.MILLISECOND, 999);
        // Today 23:59:59.999 minus 24 hours, giving yesterday's last millisecond.
        return mCalendar.getTimeInMillis() - mDayInMillis;
    }


}
