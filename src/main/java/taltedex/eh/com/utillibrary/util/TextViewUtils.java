/*
 * Sets text on TextViews with fallbacks for empty input. It also measures and truncates strings by
 * a display width in which each char in the U+4E00 to U+9FA5 range counts 2 and every other char
 * counts 1. getStrLen and subStrByLen both rely on regEx, through getChCount and isChCharacter.
 * canVerticalScroll reports whether an EditText's text is taller than its padded content area.
 */
package taltedex.eh.com.utillibrary.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 为view设置文字
 */
public class TextViewUtils {

    /**
     * Matches one char in the U+4E00 to U+9FA5 range; it is recompiled on each use.
     */
    private static String regEx = "[\u4e00-\u9fa5]";

    public static boolean canVerticalScroll(EditText editText) {
        if (editText == null) return false;
        int scrollY = editText.getScrollY();//scrollY是当前滚动的位置
        // Layout height minus the visible content height. It is positive when the text overflows
        // and negative when the text is shorter than the view.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() -
                editText.getCompoundPaddingBottom());
        if (scrollRange == 0)//如果内容既没有充满也没有超出EditText的高度,也就是同时为0
            return false;
        // With a range of 100, scrollY 0 gives true because the view is not at the bottom, and
        // scrollY 99 also gives true. With a range of -10 and scrollY 0, both tests fail and the
        // result is false.
        return ((scrollY > 0) || (scrollY < scrollRange - 1));
    }

    private static String formatText(String text, int length) {
        if (text != null && text.length() != 0 && getChCount(text) > length) {
            return subStrByLen(text, length - 1);
        }
        return text;
    }

    /**
     * 检查给出的字符串中含有多少个中文字符
     */
    private static int getChCount(String text) {
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(text);
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /**
     * 获取字符串实际长度
     */
    public static int getStrLen(String text) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        // Each char counts once and each matching char counts once more; for example "ab中" gives 3
        // + 1 = 4.
        return text.length() + getChCount(text);
    }

    /**
     * 验证给出的字符是否是中文字符
     */
    private static boolean isChCharacter(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        // Only a single char can match, so longer input returns false before the regex runs.
        if (text.length() > 1) {
            return false;
        }
        return Pattern.matches(regEx, text);
    }

    public static void setTextOrCancel(TextView textView, CharSequence s) {
        // Leaves the current text unchanged when s is null or empty, unlike the setTextOr variants
        // below, which clear it first.
        if (textView == null || TextUtils.isEmpty(s)) {
            return;
        }
        textView.setText(s);
    }

    /**
     * 为TextView赋值，如果字符串为空，则赋予默认值(即覆盖上一次view的值)
     *
     * @param tv
     * @param s
     * @param defaultValue
     */
    public static void setTextOrDefault(TextView tv, CharSequence s, CharSequence defaultValue) {
        if (tv == null)
            return;
        // Clearing and then appending replaces the previous text; defaultValue is appended even
        // when it is empty.
        tv.setText("");
        if (TextUtils.isEmpty(s)) {
            tv.append(defaultValue);
        } else {
            tv.append(s);
        }

    }

    /**
     * 为TextView赋值，如果字符串为空，赋""
     *
     * @param tv
     * @param multiString
     */
    public static void setTextOrEmpty(TextView tv, CharSequence... multiString) {
        if (tv != null) {
            tv.setText("");
            // Joins all parts in order and skips null or empty ones; with no parts the view ends
            // up empty.
            for (CharSequence s : multiString) {
                if (TextUtils.isEmpty(s)) {
                    tv.append("");
                } else {
                    tv.append(s);
                }
            }
        }
    }

    /**
     * 为TextView赋值，如果字符串为空，则隐藏
     */
    public static void setTextOrGone(TextView tv, CharSequence s) {
        if (tv == null)
            return;
        tv.setText("");
        if (TextUtils.isEmpty(s)) {
            // GONE also removes the view's space from the layout, while setTextOrInVisible keeps
            // it.
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.append(s);

        }
    }

    /**
     * 为TextView赋值，如果字符串为空，则不可见
     */
    public static void setTextOrInVisible(TextView tv, CharSequence s) {
        if (tv == null)
            return;
        tv.setText("");
        if (TextUtils.isEmpty(s)) {
            // INVISIBLE hides the view but keeps its layout space.
            tv.setVisibility(View.INVISIBLE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.append(s);
        }
    }

    /**
     * 解决中文字符串长度不好截取的问题，中文长度算2个，英文长度算1个
     *
     * @param s      原始字符串
     * @param length 要截取的字符长度
     * @returns
     */
    public static String subStrByLen(String s, int length) {
        // Returns s unchanged when its width fits. Otherwise it copies chars until adding the next
        // one would go past length, then appends "...", which is not counted in the width. With
        // length 3 and "ab中d", the widths run 1, 2, then 4 > 3, so the result is "ab...".
        if (s == null || s.length() == 0) {
            return "";
        }
        if (getStrLen(s) > length) {
            StringBuilder stringBuilder = new StringBuilder();
            int count = 0;
            int index = 0;
            while (true) {
                if (count <= length && index < s.length()) {
                    char charcter = s.charAt(index);
                    if (isChCharacter(String.valueOf(charcter))) {
                        count += 2;
                    } else {
                        count += 1;
                    }
                    if (count > length) {
                        return stringBuilder.toString() + "...";
                    }
                    stringBuilder.append(charcter);
                    index++;
                } else {
                    s = stringBuilder.toString() + "...";
                    break;
                }
            }
        }
        return s;
    }
}
