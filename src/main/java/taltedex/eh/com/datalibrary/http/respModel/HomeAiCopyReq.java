/*
 * Request body describing the user's cycle state, recent logs and cycle history, all as public
 * nullable fields and nested blocks. localSignature flattens most of these into one '|'-joined
 * string, using the nested signaturePart methods for the DaysSinceLastLog and CycleSeries blocks.
 * Two requests with equal values in those fields therefore give the same string.
 * copyForLinkRefresh builds an independent copy with justLogged and productReceipt cleared. A null
 * field prints as the text "null" wherever it enters the signature.
 */
package taltedex.eh.com.datalibrary.http.respModel;

import com.google.gson.Gson;

import java.util.List;

public class HomeAiCopyReq {
    public String localDate;

    public String timeZone;

    public Integer ttcMonths;

    public String tempUnit;

    public List<String> justLogged;

    public ProductReceipt productReceipt;

    /**
     * Nested receipt details; copyForLinkRefresh drops the whole block and localSignature never
     * reads it.
     */
    public static class ProductReceipt {
        public String localDate;
        public String rowId;
        public Boolean seen;
        public Boolean clicked;
    }

    public Integer cycleDay;
    public String mode;

    public Integer failedCycles;

    public Integer daysSinceRegister;

    public Boolean cycleRegular;

    public String opkKind;
    public String opkBrand;

    public Boolean forecast;
    public Integer daysToNextPeriod;

    public Integer daysToOvulation;

    public Boolean everLoggedOpk;
    public Boolean everLoggedBbt;
    public Boolean everLoggedPdg;

    public Boolean postMiscarriage;

    public Boolean periodStartedToday;

    public Boolean hasOpkToday;

    public Boolean hasBbtToday;
    public Boolean hasOpkThisCycle;
    public Boolean hasBbtThisCycle;
    public Boolean hasPdgThisCycle;

    public Integer daysToOvulationClean;

    public Boolean modeLoaded;

    /**
     * Enters the signature last, in List.toString form such as [28, 30].
     */
    public List<Integer> recentCycleLens;

    public Integer lastOpkStripType;

    public Integer lastOpkBrandCode;

    public Boolean hasCycleData;
    public String cyclePhase;

    public Boolean periodLate;
    public Integer lateDays;

    public String legacyTitle;
    public String legacyDescription;

    public Boolean hasHcgPositiveThisCycle;
    public Integer lastHcgDaysAgo;
    public String lastHcgResult;
    public Boolean loggedSexToday;
    public Integer daysSinceLastActiveDay;

    /**
     * Per-kind day counts; signaturePart joins the five in fixed order with commas, so period 3
     * with the rest null gives "3,null,null,null,null".
     */
    public static class DaysSinceLastLog {
        public Integer period;
        public Integer opk;
        public Integer bbt;
        public Integer sex;
        public Integer hcg;

        String signaturePart() {
            return period + "," + opk + "," + bbt + "," + sex + "," + hcg;
        }
    }

    public static class CycleSeries {
        public CycleBlock prev;
        public CycleBlock curr;

        /**
         * Joins the prev and curr blocks with '#', writing "null" for a missing one, so both
         * missing gives "null#null".
         */
        String signaturePart() {
            StringBuilder sb = new StringBuilder();
            sb.append(prev == null ? "null" : prev.signaturePart()).append("#");
            sb.append(curr == null ? "null" : curr.signaturePart());
            return sb.toString();
        }
    }

    public static class CycleBlock {
        public String start;
        public Integer len;
        public Integer startCycleDay;
        public Boolean ongoing;
        public List<String> bbtFahrenheit;
        public List<String> opk;
        public List<Integer> opkCount;
        public List<Boolean> sex;
        public List<String> period;

        /**
         * Writes the scalar fields bare and each list with a label in List.toString form, so start
         * s, len 28 and everything else null gives
         * "s,28,null,null,bbt=null,opk=null,n=null,sex=null,p=null".
         */
        String signaturePart() {
            StringBuilder sb = new StringBuilder();
            sb.append(start)
                    .append(",").append(len)
                    .append(",").append(startCycleDay)
                    .append(",").append(ongoing)
                    .append(",bbt=").append(bbtFahrenheit)
                    .append(",opk=").append(opk)
                    .append(",n=").append(opkCount)
                    .append(",sex=").append(sex)
                    .append(",p=").append(period);
            return sb.toString();
        }
    }

    public DaysSinceLastLog daysSinceLastLog;
    public CycleSeries cycleSeries;

    public HomeAiCopyReq copyForLinkRefresh() {
        // Round-trips through Gson JSON to build a separate object graph, so changing the copy's
        // nested lists or blocks leaves this request untouched.
        HomeAiCopyReq copy = new Gson().fromJson(new Gson().toJson(this), HomeAiCopyReq.class);
        // Cleared after the round trip, so only the copy loses these two fields.
        copy.justLogged = null;
        copy.productReceipt = null;
        return copy;
    }

    /**
     * Joins 38 values with '|' in a fixed order; timeZone, justLogged, productReceipt,
     * legacyTitle, legacyDescription and lastHcgDaysAgo are left out, so requests differing only
     * in those give equal strings.
     */
    public String localSignature() {
        // A null field prints as null, so a request with only localDate set to d begins
        // "d|null|null|".
        return "" + localDate + '|'
                + mode + '|'
                + hasCycleData + '|'
                + cyclePhase + '|'
                + cycleDay + '|'
                + forecast + '|'
                + periodLate + '|'
                + lateDays + '|'
                + daysToOvulation + '|'
                + daysToNextPeriod + '|'
                + periodStartedToday + '|'
                + hasOpkToday + '|'
                + hasBbtToday + '|'
                + loggedSexToday + '|'
                + hasOpkThisCycle + '|'
                + hasBbtThisCycle + '|'
                + hasPdgThisCycle + '|'
                + lastHcgResult + '|'
                + hasHcgPositiveThisCycle + '|'
                + postMiscarriage + '|'
                + failedCycles + '|'
                + ttcMonths + '|'
                + daysSinceLastActiveDay + '|'
                + (daysSinceLastLog == null ? "null" : daysSinceLastLog.signaturePart()) + '|'
                + daysSinceRegister + '|'
                + tempUnit + '|'
                + cycleRegular + '|'
                + opkKind + '|'
                + opkBrand + '|'
                + (cycleSeries == null ? "null" : cycleSeries.signaturePart()) + '|'
                + everLoggedOpk + '|'
                + everLoggedBbt + '|'
                + everLoggedPdg + '|'
                + daysToOvulationClean + '|'
                + modeLoaded + '|'
                + lastOpkStripType + '|'
                + lastOpkBrandCode + '|'
                + recentCycleLens;
    }
}
