/*
 * Converts strip readings between ratios and level numbers. getRatio and getRatioValue divide one
 * reading pair, preferring the second pair when its divisor is non-zero. getLevel buckets a ratio
 * into a level, and getRatio(double) maps a level back to a ratio. The PdG and FSH methods scale
 * readings. Ratios are rounded half up to four decimal places before use.
 */
package taltedex.eh.com.utillibrary.util;

import java.math.BigDecimal;

public class OvulationUtil {
    //返回最小测量浓度浓度等级
    public static float getLevel(double Ratio) {
        // new BigDecimal throws NumberFormatException for NaN or infinite input.
        BigDecimal bigRatio = new BigDecimal(Ratio);
        double scaleRatio = bigRatio.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();

        float sphPdgLevelNum=0;
        // Thresholds are exclusive and checked from the top after rounding. Example: 0.97004
        // rounds to 0.97, fails "> 0.97" and gives 70. An input of 0.9 gives 55, and zero or
        // negative gives 0.
        if(scaleRatio>1.0){
            sphPdgLevelNum=80;
        }else if(scaleRatio>0.97){
            sphPdgLevelNum=75;
        }else if(scaleRatio > 0.95){
            sphPdgLevelNum=70;
        }else if(scaleRatio > 0.92){
            sphPdgLevelNum=65;
        }else if(scaleRatio > 0.90){
            sphPdgLevelNum=60;
        }else if(scaleRatio > 0.87){
            sphPdgLevelNum=55;
        }else if(scaleRatio >0.85){
            sphPdgLevelNum=50;
        }else if(scaleRatio >0.82){
            sphPdgLevelNum=45;
        }else if(scaleRatio > 0.80){
            sphPdgLevelNum=42.5f;
        }else if(scaleRatio > 0.77){
            sphPdgLevelNum=40;
        }else if(scaleRatio > 0.75){
            sphPdgLevelNum=37.5f;
        }else if(scaleRatio > 0.72){
            sphPdgLevelNum=35;
        }else if(scaleRatio > 0.70){
            sphPdgLevelNum=32.5f;
        }else if(scaleRatio >0.65){
            sphPdgLevelNum=30;
        }else if(scaleRatio >0.60){
            sphPdgLevelNum=27.5f;
        }else if(scaleRatio >0.55){
            sphPdgLevelNum=25;
        }else if(scaleRatio >0.50){
            sphPdgLevelNum=22.5f;
        }else if(scaleRatio >0.45){
            sphPdgLevelNum=20;
        }else if(scaleRatio >0.40){
            sphPdgLevelNum=17.5f;
        }else if(scaleRatio >0.35){
            sphPdgLevelNum=15f;
        }else if(scaleRatio >0.30){
            sphPdgLevelNum=12.5f;
        }else if(scaleRatio >0.25){
            sphPdgLevelNum=10f;
        }else if(scaleRatio >0.20){
            sphPdgLevelNum=7.5f;
        }else if(scaleRatio >0.15){
            sphPdgLevelNum=5;
        }else if(scaleRatio >0.10){
            sphPdgLevelNum=3.5f;
        }else if(scaleRatio >0.00){
            sphPdgLevelNum=2.5f;
        }else{
            sphPdgLevelNum=0;
        }
        return sphPdgLevelNum;
    }

    /**
     * Float concatenation always keeps a decimal part, e.g. "55.0" or "42.5"; rvZeroAndDot can
     * turn "55.0" into "55".
     */
    public static String getStringLevel(double ratio){
        return "" + OvulationUtil.getLevel(ratio);
    }


    /**
     * Only strings with a dot after the first character are trimmed: "12.500" becomes "12.5" and
     * "3.0" becomes "3", while "100" is kept. A null string throws NullPointerException.
     */
    public static String rvZeroAndDot(String s) {
        if (s.isEmpty()) return "";
        if (s.indexOf(".") > 0) {
            //正则表达
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * Returns 0 when both divisors are 0. Example: result3 3 and result4 4 give 0.75 whatever the
     * first pair holds.
     */
    public static double getRatio(float result1, float result2, float result3, float result4) {
        double nowRatio = 0;
        if(result4!=0){
          nowRatio = (0.0f + result3) / (result4 + 0.0f);
        }else if(result2!=0){
          nowRatio = (0.0f + result1) / (result2 + 0.0f);
        }
        BigDecimal bigRatio = new BigDecimal(nowRatio);
        nowRatio = bigRatio.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
        return nowRatio;
    }

    /**
     * Each returned value lies just above getLevel's threshold for that level, so
     * getLevel(getRatio(x)) returns x for every level in the table. For example, 42.5 gives 0.81,
     * which getLevel maps back to 42.5. Matching uses ">=", so 43 also gives 0.81, and anything
     * below 2.5 gives 0.
     */
    public static float getRatio(double ratio) {
        BigDecimal bigRatio = new BigDecimal(ratio);
        ratio = bigRatio.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();

        float sphPdgLevelNum = 0;
        if (ratio >= 80) {
            sphPdgLevelNum = (float) 1.1;
        } else if (ratio >= 75) {
            sphPdgLevelNum = (float) 0.971;
        } else if (ratio >= 70) {
            sphPdgLevelNum = (float) 0.951;
        } else if (ratio >= 65) {
            sphPdgLevelNum = (float) 0.921;
        } else if (ratio >= 60) {
            sphPdgLevelNum = (float) 0.91;
        } else if (ratio >= 55) {
            sphPdgLevelNum = (float) 0.871;
        } else if (ratio >= 50) {
            sphPdgLevelNum = (float) 0.851;
        } else if (ratio >= 45) {
            sphPdgLevelNum = (float) 0.821;
        } else if (ratio >= 42.5) {
            sphPdgLevelNum = (float) 0.81;
        } else if (ratio >= 40) {
            sphPdgLevelNum = (float) 0.771;
        } else if (ratio >= 37.5) {
            sphPdgLevelNum = (float) 0.751;
        } else if (ratio >= 35) {
            sphPdgLevelNum = (float) 0.721;
        } else if (ratio >= 32.5) {
            sphPdgLevelNum = (float) 0.71;
        } else if (ratio >= 30) {
            sphPdgLevelNum = (float) 0.651;
        } else if (ratio >= 27.5) {
            sphPdgLevelNum = (float) 0.61;
        } else if (ratio >= 25) {
            sphPdgLevelNum = (float) 0.551;
        } else if (ratio >= 22.5) {
            sphPdgLevelNum = (float) 0.51;
        } else if (ratio >= 20) {
            sphPdgLevelNum = (float) 0.451;
        } else if (ratio >= 17.5) {
            sphPdgLevelNum = (float) 0.41;
        } else if (ratio >= 15) {
            sphPdgLevelNum = (float) 0.351;
        } else if (ratio >= 12.5) {
            sphPdgLevelNum = (float) 0.31;
        } else if (ratio >= 10) {
            sphPdgLevelNum = (float) 0.251;
        } else if (ratio >= 7.5) {
            sphPdgLevelNum = (float) 0.21;
        } else if (ratio >= 5) {
            sphPdgLevelNum = (float) 0.151;
        } else if (ratio >= 3.5) {
            sphPdgLevelNum = (float) 0.11;
        } else if (ratio >= 2.5) {
            sphPdgLevelNum = (float) 0.05;
        } else {
            sphPdgLevelNum = 0;
        }
        return sphPdgLevelNum;
    }

    //获取孕酮相对于255数值的百分比值
    public static float getPdGValue(float pdgUIValue, float pdgRatio) {
        if (pdgRatio <= 0) {
            return 0;
        } else {
            if (pdgUIValue <= 0) {
                return (float) 1.0;
            }
            //超过255时按1.0计
            if ((float) pdgRatio / (float) pdgUIValue > 255) {
                return (float) 1.0;
            }
            return ((float) pdgRatio / (float) pdgUIValue) / 255;
        }
    }

    //获取孕酮相对于255数值的百分比值
    public static float getPdGManualValue(float pdgUIValue, float pdgRatio, float pdgUIValue2, float pdgRatio2) {
        if (pdgRatio2 > 0) {
            //有校准值
            return OvulationUtil.getPdGValue(pdgUIValue2, pdgRatio2);
        } else {
            //无校准值
            return OvulationUtil.getPdGValue(pdgUIValue, pdgRatio);
        }
    }


    //计算比值，保留4位小数，无法计算时返回null
    public static Float getRatioValue(float result1, float result2, float result3, float result4) {
        Float nowRatio ;
        if (result4 != 0) {
            nowRatio = (0f + result3) / (result4 + 0f);
            //有校准值
        } else {
            if (result2 != 0) {
                nowRatio = (0f + result1) / (result2 + 0f);
            } else {
                nowRatio = null;
            }
        }

        if (nowRatio != null) {
            BigDecimal ratioBd = BigDecimal.valueOf(nowRatio);
            return ratioBd.setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
        }else{
            return nowRatio;
        }
    }

    //FSH的刻度ratio数值 = StripId_uiLH / StripId_MlIU / 0.85，任一值不大于0时返回0
   public static float getFSHValue(float StripId_uiLH,float StripId_MlIU){
       float result = 0f;
       if(StripId_MlIU <=0 || StripId_uiLH <=0){
           return result;
       }
       result = (float)StripId_uiLH/(float)StripId_MlIU/0.85f;
       return result;
   }


}
