/*
 * Static helpers used across the app: lenient readers for org.json objects, string-to-number
 * conversion with fallbacks, regex checks for passwords, formatting of second-based Unix
 * timestamps and durations as Chinese text, MD5 hex digests, an external-storage folder, and a
 * check of the app process's importance. The JSON readers pass every JSONException to
 * catchException and return a default instead, so a caller cannot tell a missing key from a real
 * default value. The showTime methods parse their input with convertToLong and fall back to the
 * current second.
 */
package com.lanlenex.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tools {
    public static int getYear(){
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Counts as null: a null reference, any object whose equals(null) is true (as org.json's
     * JSONObject.NULL is), the string "null", and the empty string; a whitespace-only string is
     * not null.
     */
    public static boolean isNull(Object object){
        return object ==  null || object.equals(null) || "null".equals(object) || "".equals(object);
    }

    /**
     * 用于控制字符串转数字，捕获运行异常
     * @param string
     * @return
     */
    public static int toNumber(String string)
    {
        // Stays 0 when the input is null, "null", empty, or not a plain int: "12.5", "abc" and
        // "3000000000" all give 0, because the parse error is swallowed.
        int i = 0;
        if(!isNull(string))
        {
            try
            {
                i = Integer.parseInt(string);
            }
            catch (Exception e)
            {
            }
        }
        return i;
    }

    public static Integer getJNum(JSONObject json, String key){
        // A missing key, or a value getInt cannot turn into a number, throws JSONException, which
        // is discarded, so the result stays 0.
        Integer integer = 0;
        try {
            integer = json.getInt(key);
            if(isNull(integer)){
                integer = toNumber(getJStr(json, key));
            }
        } catch (JSONException e) {
            catchException(e);
        }
        return integer;
    }

    /**
     * 判断密码是否是英文加数字
     *
     * @param str
     * @return
     */
    @SuppressWarnings("static-access")
    public static boolean IsPassword(String str) {
        // matches() needs the whole string to be letters and digits, with at least one of each, so
        // "abc12" and "1abc" pass and "abc" or "123" fail.
        String regex = "(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+";
        // Pattern.matcher throws NullPointerException on a null str, so callers must pass a
        // non-null string.
        return Tools.match(regex, str);
    }

    /**
     * 判断密码是否为6-18位数字
     *
     * @param str
     * @return true 是6-18位数字 ；false 不是
     */
    @SuppressWarnings("static-access")
    public static boolean IsPasswLength(String str) {
        // \d means ASCII 0-9 by default; "123456" and an 18-digit string pass, while "12345" or
        // "12345a" fail. The anchors add nothing, since match uses matches().
        String regex = "^\\d{6,18}$";
        return Tools.match(regex, str);
    }


    /**
     * Compiles the pattern on every call, and matches() requires the whole input to match, not
     * just a substring.
     */
    private static boolean match(String regex, String str) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * The body is empty, so exceptions handed over by the JSON readers are dropped and the callers
     * return their defaults.
     */
    public static void catchException(Exception e){
    }

    public static String getJStr(JSONObject json, String key){

        // Returns "" for a missing key, and also for an empty value or the text "null", both of
        // which isNull rejects.
        String string = "";
        try {
            string = json.getString(key);
            if(isNull(string))string = "";
        } catch (JSONException e) {
            catchException(e);
        }
        return string;
    }

    public static JSONObject getJJson(JSONObject json, String key){

        // Null when the key is missing or its value is not a JSON object.
        JSONObject jsonObject = null;
        try {
            jsonObject = json.getJSONObject(key);
            if(isNull(jsonObject)) jsonObject = null;
        } catch (JSONException e) {
            catchException(e);
        }
        return jsonObject;
    }

    public static JSONArray getJJsonArr(JSONObject json, String key){

        // Null when the key is missing or its value is not a JSON array.
        JSONArray jsonArray = null;
        try {
            jsonArray = json.getJSONArray(key);
            if(isNull(jsonArray)) jsonArray = null;
        } catch (JSONException e) {
            catchException(e);
        }
        return jsonArray;
    }

    public static Object getJObj(JSONObject json, String key){

        // Returns the raw value, which is JSONObject.NULL for an explicit JSON null; the result is
        // null only when the key is missing.
        Object object = null;
        try {
            object = json.get(key);
        } catch (JSONException e) {
            catchException(e);
        }
        return object;
    }

    public static void showToast(Context context, String str) {

        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static String getTime() {
        // Formats the current moment through getTime(Date), with month and day but no year.
        return getTime(new Date());
    }

    public static int getTimeStamp() {
        // Seconds since the epoch, truncated to int.
        return (int)(System.currentTimeMillis() / 1000);
    }

    public static int getTimesmorning() {//获取当天0点时间戳
        // Calendar.getInstance uses the device's default time zone, so this is local midnight,
        // returned in seconds.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return (int) (cal.getTimeInMillis() / 1000);
    }

    public static String getTime(Date d) {
        // Locale.CHINA fixes the formatting locale; the pattern has no year, so moments from
        // different years with the same month, day and time format identically.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss",
                Locale.CHINA);
        return sdf.format(d);
    }

    public static String getTime(long time) {
        // The argument is in seconds and is scaled to milliseconds before formatting.
        return getTime(new Date(time * 1000L));
    }

    /**
     * Turns a duration in seconds into Chinese text and drops zero parts. Negative input shows 0秒;
     * 3725 gives hour 1 and minute 125 / 60 = 2, so "1小时2分"; 7200 gives "2小时". At 365 days
     * (31,536,000 s) or more, the bare number of seconds is returned.
     */
    public static String showTimeDistance(int totalTime) {

        String s;

        if(totalTime < 60)
        {
            if(totalTime < 0)
                totalTime = 0;
            s = totalTime + "秒";
        }else if(totalTime < 3600)
            s = totalTime / 60 + "分钟";
        else if(totalTime < 86400){//24*60*60
            int minute = (totalTime % 3600) / 60;
            int hour = totalTime /  3600;
            s = new StringBuilder().append(hour).append("小时").append(minute==0?"":minute+"分").toString();
        }
        else if(totalTime < 86400 * 365){
            // Minutes are what is left after whole days and whole hours: for 90061 s, 90061 %
            // 86400 = 3661, 3661 % 3600 = 61 and 61 / 60 = 1, so the result is "1天1小时1分".
            int minute = (totalTime % 86400) % 3600 /60;
            int hour = (totalTime % 86400) / 3600;
            int day = totalTime / 86400;
            s = new StringBuilder().append(day).append("天").append(hour==0?"":hour+"小时").append(minute==0?"":minute+"分").toString();
        }else
            s = String.valueOf(totalTime);
        return s;
    }

    public static String showTime(String showTime) {

        String s;

        int totalTime;
        long t = System.currentTimeMillis() / 1000;
        // showTime holds a Unix time in seconds; an empty or unparsable string defaults to now, so
        // it displays "0秒前".
        long time = convertToLong(showTime, t);

        // A future time gives a negative difference, which is clamped to 0 below. Example: 7200 s
        // ago shows "2小时前"; from one day up to 365 days the absolute month-day time is shown
        // instead, and older values get the full date with the year.
        totalTime = (int) (t - time);

        if(totalTime < 60)
        {
            if(totalTime < 0)
                totalTime = 0;
            s = totalTime + "秒前";
        }else if(totalTime < 60 * 60)
            s = totalTime / 60 + "分钟前";
        else if(totalTime < 60 * 60 * 24)
            s = totalTime / (60 * 60) + "小时前";
        else if(totalTime < 60 * 60 * 24 * 365)
            s = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                    .format(new Date(time * 1000));
        else
            s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(new Date(time * 1000));
        return s;
    }

    public static String showTimeFormat(String showTime){
        String s;

        long t = System.currentTimeMillis() / 1000;
        // As in showTime, the input is in seconds, and an empty or unparsable value formats the
        // current minute.
        long time = convertToLong(showTime, t);
        s = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(time * 1000));
        return s;
    }

    public static String showTimeFormatDay(String showTime){
        String s;

        long t = System.currentTimeMillis() / 1000;
        // Parses the same way as showTimeFormat but keeps only the date.
        long time = convertToLong(showTime, t);
        s = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(time * 1000));
        return s;
    }


    public static File getCardPath() {
        return Environment.getExternalStorageDirectory();
    }

    public static String getLocalImgPath(){
        // Uses a folder named xkproperty under the external storage root; the result of mkdir is
        // not checked, so both branches return the path whether or not the folder exists
        // afterwards.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "xkproperty");

        if (!file.exists()){
            file.mkdir();

            return file.getAbsolutePath();
        }else{
            return file.getAbsolutePath();
        }
    }

    public static String MD5(String plainText) {  
        String signature = null;
        try {
            // Hex-encodes the MD5 digest of the UTF-8 bytes as 32 lowercase characters, and a byte
            // below 16 gets a leading 0, so 0x0a becomes "0a" and not "a". Returns null if the
            // digest or the encoding is unavailable; plainText must not be null.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(plainText.getBytes("UTF-8"));  
            StringBuilder hex = new StringBuilder(bytes.length * 2);  
              
            for (byte aByte : bytes) {  
                if ((aByte & 0xFF) < 16) {  
                    hex.append("0");  
                }  
                hex.append(Integer.toHexString(aByte & 0xFF));  
            }  
              
            signature = hex.toString();  
        } catch (NoSuchAlgorithmException e) {  
            e.printStackTrace();  
        } catch (UnsupportedEncodingException e) {  
            e.printStackTrace();  
        }  
        return signature;  
    }

    public String getMD5(String info) {
        // Instance method that gives the same 32-character lowercase hex as MD5, but returns ""
        // rather than null when the digest fails and prints nothing.
        String s = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(info.getBytes("UTF-8"));
            byte[] encryption = md5.digest();

            StringBuffer strBuf = new StringBuffer();
            for (int i = 0; i < encryption.length; i++) {
                if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
                    strBuf.append("0").append(
                            Integer.toHexString(0xff & encryption[i]));
                } else {
                    strBuf.append(Integer.toHexString(0xff & encryption[i]));
                }
            }
            s = strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }
        return s;
    }

    public static int convertToInt(Object o, int defaultValue)
    {
        // Null or blank input returns defaultValue. Integer.valueOf is tried first; if it fails,
        // Double.valueOf truncates toward zero, so "12.9" gives 12 and "-3.7" gives -3. " 5 "
        // gives 5 because double parsing trims whitespace, and "3000000000" saturates to
        // Integer.MAX_VALUE. Only text that neither parser accepts, like "abc", yields
        // defaultValue.
        int result = defaultValue;
        if(null == o || "".equals(o.toString().trim()))
            return result;
        try
        {
            result = Integer.valueOf(o.toString());
        }
        catch(Exception e)
        {
            try
            {
                result = Double.valueOf(o.toString()).intValue();
            }
            catch(NumberFormatException e1)
            {
                return result;
            }
        }
        return result;
    }

    public static long convertToLong(Object o, long defaultValue)
    {
        // Unlike convertToInt, there is no decimal fallback: "12.5", " 5 " and values beyond the
        // long range all return defaultValue.
        long result = defaultValue;
        if(null == o || "".equals(o.toString().trim()))
            return result;
        try
        {
            result = Long.valueOf(o.toString());
        }
        catch(Exception e){}
        return result;
    }

    /**
     * 判断当前应用程序处于前台还是后台
     * @return
     */
    public static boolean isBackground(Context context) {
        // Scans the running processes for the one named after the package and returns true only
        // when its importance equals IMPORTANCE_BACKGROUND; any other importance, or no matching
        // entry, gives false.
        boolean isBackground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo task : tasks) {
            if (task.processName.equals(context.getPackageName())) {
                if (task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    isBackground = true;
                }
                break;
            }
        }
        return isBackground;
    }
}
