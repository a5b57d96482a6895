/*
 * Turns text with paired highlight markers, <mark> and </mark> by default, into plain text plus
 * the start and end offsets of each marked run, ready for span styling. One eagerly created
 * instance serves all callers and keeps no state between calls. The resource-id overloads first
 * read the string from the App instance.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 富文本数据解析类
 */
public class SpannableTextUtils {

    private static final SpannableTextUtils instance = new SpannableTextUtils();

    private SpannableTextUtils() {

    }

    public static SpannableTextUtils getInstance() {
        return instance;
    }

    private void test() {
        getText("</mark><mark>aaa</mark>fffff<mark>", "<mark>", "</mark>");
        getText("ddd<mark>eee</mark>fffff</mark>", "<mark>", "</mark>");
        getText("<mark>aaa</mark>bbb<mark>ccc</mark>ddd<mark>eee</mark>fffff", "<mark>", "</mark>");
        getText("</mark><mark>aaa</mark>fffff<mark>2222", "<mark>", "</mark>");
        getText("ddd<mark>eee</mark>fffff</mark></mark>222", "<mark>", "</mark>");
    }

    /**
     * 解析数据
     *
     * @param resId
     * @return
     */
    public ResultBean getText(int resId) {
        return getText(App.getInstance().getString(resId));
    }


    public ResultBean getText(int resId, String startMark,String endMark) {
        return getText(App.getInstance().getString(resId),startMark,endMark);
    }

    /**
     * 解析数据
     *
     * @param text
     * @return
     */
    public ResultBean getText(String text) {
        return getText(text, "<mark>", "</mark>");
    }


    /**
     * 解析数据
     *
     * @param text
     * @return
     */
    public ResultBean getText(String text, String startMark,String endMark) {
        // Strips the start and end markers from text and records where each marked run lands in
        // the result. It returns null when any argument is empty or either marker is absent.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(startMark) || TextUtils.isEmpty(endMark) || !text.contains(startMark) || !text.contains(endMark)) {
            return null;
        }
        AppLog.d("SpannableTextUtils: ");
        // These are parallel lists: entry i is the start (inclusive) and end (exclusive) of run i
        // in the result text.
        List<Integer> startIndexList = new ArrayList<>();
        List<Integer> endIndexList = new ArrayList<>();
        StringBuilder resultStringBuilder = new StringBuilder();
        // E.g. ab<mark>cd</mark>ef: the first pass copies ab, finds the end marker at 10 and
        // records 2..4 for cd. No start marker follows, so the tail ef is added after the loop,
        // giving abcdef.
        int indexStart1 = text.indexOf(startMark);
        int indexEnd1 = -1;

        while (indexStart1 != -1) {
            // Copying resumes at 0 on the first pass, else just past the previous end marker. Text
            // between runs, stray end markers included, is kept verbatim.
            int lastIndex1 = indexEnd1 == -1 ? 0 : indexEnd1 + endMark.length();

            if (indexStart1 != 0) {
                resultStringBuilder.append(text.substring(lastIndex1, indexStart1));
            }

            // The search begins after the start marker, so an earlier end marker is never paired
            // with it.
            indexEnd1 = text.indexOf(endMark, indexStart1 + startMark.length());
            if (indexEnd1 == -1) {//解析到结尾了
                break;
            }

            String strTempStart = text.substring(indexStart1 + startMark.length(), indexEnd1);
            int strTempStartIndex = resultStringBuilder.length();
            startIndexList.add(strTempStartIndex);
            endIndexList.add(strTempStartIndex + strTempStart.length());
            resultStringBuilder.append(strTempStart);

            indexStart1 = text.indexOf(startMark, indexEnd1 + endMark.length());
        }

        // Copies any tail after the last closed run; e.g. ddd<mark>eee</mark>fffff</mark> yields
        // dddeeefffff</mark> with range 3..6.
        if (indexEnd1 > -1 && indexEnd1 + endMark.length() < text.length()) {
            resultStringBuilder.append(text.substring(indexEnd1 + endMark.length(), text.length()));
        }

        // An unclosed start marker and all text after it are kept as they are; e.g.
        // x<mark>a</mark>y<mark>z gives xay<mark>z with range 1..2.
        if (indexEnd1 == -1 && indexStart1 != -1) {
            resultStringBuilder.append(text.substring(indexStart1));
        }

        String resultText = resultStringBuilder.toString();

        AppLog.d("解析的数据: " + text);
        AppLog.d("显示的数据: " + resultText);
        for (int i = 0; i < startIndexList.size(); i++) {
            AppLog.d("start:" + startIndexList.get(i) + " ,end:" + endIndexList.get(i) + ",高亮的数据:" + resultText.substring(startIndexList.get(i), endIndexList.get(i)));
        }

        AppLog.d("结束");

        return new ResultBean(resultText, startIndexList, endIndexList);
    }


    /**
     * The fields are public and hold the lists built above; startIndex and endIndex always have
     * equal length.
     */
    public static class ResultBean {
        public String resultText;
        public List<Integer> startIndex;
        public List<Integer> endIndex;

        public ResultBean(String resultText, List<Integer> startIndex, List<Integer> endIndex) {
            this.resultText = resultText;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }
    }

}
