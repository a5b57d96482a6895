/*
 * Converts and formats temperatures between Fahrenheit and Celsius according to the global unit
 * preference MemData.memory_preference_tempType, where 2 is treated as Celsius and getTempUnit
 * shows every other value as Fahrenheit. Values are kept in Fahrenheit: getSavingTemp turns a
 * Celsius entry into Fahrenheit, and the getPolishedTemp variants turn stored Fahrenheit back into
 * Celsius whenever the preference is not 1. Rounding uses "%.2f" with Locale.ENGLISH, so the
 * decimal separator is a dot and Float.valueOf or Double.valueOf can parse the text back.
 */
package taltedex.eh.com.datalibrary.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

public class TempUtil {

    /**
     * f转化为c
     */
    public static float f2c(float temp) {
        // Example: 98.6 gives 66.6 / 1.8 = 37.0, which is formatted as "37.00" and returned as
        // 37.0.
        double t = (temp-32)/1.8;
        return getFormatTemp((float) t);
    }
    public static float f2c(String temp) {
        return f2c(Float.valueOf(temp));
    }


    /**
     * 2位小数
     */
    public static float getFormatTemp(float temp) {
        // Rounds by formatting to two decimals and parsing back, so 36.666 becomes "36.67" and
        // then 36.67, and any trailing zero is lost.
        return Float.valueOf(tempText(temp));
    }

    public static double getFormatTemp(double temp){
        String scale = "%.2f";  //保留2位小数
        return Double.valueOf(String.format(Locale.ENGLISH,scale,temp));
    }


    public static String tempText(float temp) {
        String scale = "%.2f";  //保留2位小数
        return String.format(Locale.ENGLISH,scale,temp);
    }

    public static String getFormatTemp2(float temp) {
        // The float is turned into its shortest decimal string before going to BigDecimal, so
        // rounding works on digits such as 36.125 rather than the float's binary value; the result
        // keeps trailing zeros, so 37.0 gives "37.00".
        return new BigDecimal(String.valueOf(temp)).setScale(2, RoundingMode.HALF_UP).toString();
    }



    /**
     * 关键：存储的都都是°F，需要根据温度类型存贮
     */
    public static float getSavingTemp(float temp) {
        // Preference 2 means the input is Celsius. For example, 37 gives 37 * 1.8 + 32 = 98.6, and
        // that value is stored.
        if (MemData.memory_preference_tempType == 2) {
            temp = (float) (temp * 1.8 + 32);
            return getFormatTemp(temp);
        }
        return temp;
    }

    public static float getSavingTemp(String temp) {
        return getSavingTemp(Float.valueOf(temp));
    }
    /**
     * 获取算法的温度
     */
    public static double getPolishedTemp(double temp) {
        // Any preference other than 1, not only 2, produces Celsius here.
        if (MemData.memory_preference_tempType != 1) { //存贮的温度是°F，非°F类型时转为°C
            temp = (temp - 32) / 1.8;
        }
        return getFormatTemp(temp);
    }

    public static float getPolishedTemp(float temp) {
        if (MemData.memory_preference_tempType != 1) {
            temp = (float) ((temp - 32) / 1.8);
        }
        return getFormatTemp(temp);
    }


    /**
     * 温度处理，非°F类型时转为°C
     */
    public static float getPolishedTemp(String temp) {
        // Null, empty or whitespace-only input returns 0. Non-numeric text makes Float.valueOf
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(temp) && !TextUtils.isEmpty(temp.trim())) {
            float floatTemp = Float.valueOf(temp);
            if (MemData.memory_preference_tempType != 1) {
                floatTemp = (float) ((floatTemp - 32) / 1.8);
            }
            return getFormatTemp(floatTemp);
        }
        else {
            return 0;
        }
    }



    /**
     * 小数部分补足两位
     */
    private static float getForce2bitTemp(float temp) {
        // Splits the decimal text at the dot and pads a single fractional digit with a zero, so
        // "37.5" becomes "37.50" before it is parsed back.
        String[] strings = String.valueOf(temp).split("\\.");
        if (strings[1].length() == 1) strings[1] += "0";
        return Float.valueOf(strings[0] + "." + strings[1]);
    }

    public static String getPolishedTempText(String temp) {
        if (!TextUtils.isEmpty(temp) && !TextUtils.isEmpty(temp.trim())) {
            float floatTemp = Float.valueOf(temp);
            if (MemData.memory_preference_tempType != 1) {
                floatTemp = (float) ((floatTemp - 32) / 1.8);
            }
            // Returns the formatted text instead of a float, so "37.00" keeps both decimals. Blank
            // input gives "0".
            return tempText(floatTemp);
        }
        else {
            return "0";
        }
    }

    /**
     * 温度处理，非°F类型时转为°C
     */
    public static String getPolishedTempForHome(String temp) {
        if (!TextUtils.isEmpty(temp) && !TextUtils.isEmpty(temp.trim())) {
            float floatTemp = Float.valueOf(temp);
            if (MemData.memory_preference_tempType != 1) {
                floatTemp = (float) ((floatTemp - 32) / 1.8);
            }
            return getFormatTemp2(floatTemp);
        }
        else {
            return "0";
        }
    }



   

    /**
     * 返回设置好的温度
     */
    public static String getTempValue(double temp, int memTempType, int needTempType){
        String scale = "%.2f";  //保留2位小数
        // When both unit codes match, the value is only formatted. Otherwise a target of 2
        // converts Fahrenheit to Celsius, and any other target converts Celsius to Fahrenheit. For
        // example, 37 with mem 2 and need 1 gives "98.60".
        if (memTempType==needTempType){
            return String.format(Locale.ENGLISH,scale,temp);
        }else {
            if (needTempType==2) {
                return String.format(Locale.ENGLISH, scale, (temp - 32) / 1.8);
            }else {
                return String.format(Locale.ENGLISH,scale,temp*1.8+32);
            }
        }
    }



    /**
     * Only 2 maps to °C. Every other code, including 0 or unknown values, maps to °F.
     */
    public static String getTempUnit(int tempType){
        if (tempType==2){
            return "°C";
        }else {
            return "°F";
        }
    }

    public static String getTempUnit(){
        return getTempUnit(MemData.memory_preference_tempType);
    }




    /**
     * 温度是否在当前温度类型的正常范围内
     */
    public static boolean isGreaterthan(double temp){
        // Celsius accepts 32 to 42.98 with both ends included. Fahrenheit excludes mixFahrenheit
        // and includes maxFahrenheit. Any other preference returns false.
        if (MemData.memory_preference_tempType==2){
            if (temp>42.98 || temp<32){
                return false;
            }else {
                return true;
            }
        }else if (MemData.memory_preference_tempType==1){
            if (temp>MemData.mixFahrenheit() && temp<=MemData.maxFahrenheit()){
                AppLog.i("温度正常");
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * 根据温度值判断温度类型，超出范围返回-1
     */
    public static int isTempUnit(double temp){
        // Guesses the unit from the value. Anything above maxFahrenheit or below 32 gives -1, 32
        // through 42.98 gives 2, values above 42.98 up to and including mixFahrenheit give -1, and
        // everything else gives 1.
        if (temp>MemData.maxFahrenheit() || temp<32){
            return -1;
        }else if (temp>42.98 && temp<=MemData.mixFahrenheit()){
            return -1;
        }else {
            if (temp<=42.98) return 2;
            else return 1;
        }
    }


    /**
     * BBT温度四舍五入
     */
    public static float getBBTAlgTemp(float temp){
        // Rounds the second decimal to 0 or 5 using the digits of the float's text form, and
        // ignores any later digits. For example, 36.47 gives a=36, b=4, c=7, which becomes 36.45;
        // 36.48 carries to 36.50; 36.98 carries into the integer part and gives 37.0.
        int a;
        int b;
        String t = String.valueOf(temp);
        String ztstr = t.split("\\.")[0];
        a = Integer.valueOf(ztstr);
        String xstr = t.split("\\.")[1];
        String xstr2 = xstr.substring(0,1);
        String secondDecimal;
        if (xstr.length()>=2) {
            secondDecimal = xstr.substring(1, 2);
        }else {
            secondDecimal="0";
        }
        b = Integer.valueOf(xstr2);
        int c = Integer.valueOf(secondDecimal);
        // c is a whole digit, so these bands mean 0–2 becomes 0, 3–7 becomes 5, and 8–9 rounds up
        // to the next tenth.
        if (c>=0 && c<2.5){
            secondDecimal="0";
        }else if (c>=2.5 && c<7.5){
            secondDecimal="5";
        }else if (b<9){
            b=b+1;
            secondDecimal="0";
        }else {
            // When the tenth is already 9, the carry moves into the integer part, and ztstr is
            // rebuilt so that the returned text uses the new integer.
            a=a+1;
            ztstr = String.valueOf(a);
            b=0;
            secondDecimal="0";
        }
        return Float.valueOf(ztstr+"."+b+secondDecimal);

    }






}
