/*
 * Static text helpers covering full-width to half-width conversion and wrapping a TextView's text
 * to its width with inserted line breaks. They also mask text, strip tags, change case, substitute
 * placeholders, format counts and distances, and check digit and phone shapes. The methods are
 * independent, except that isPhoneAndCode and formatDistanceText rely on isNumeric, and capitalize
 * relies on capitalizeRange. Empty and null handling differs per method and is noted at each.
 */
package com.dalriro.health.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalriro.health.app.App;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

public class StringUtils {

    /**
     * 将全角字符（含全角空格）转为半角。
     */
    public static String toHalfWidth(String in) {
        // Only U+3000 (12288) and U+FF01 to U+FF5E (65281 to 65374) are changed; the latter move
        // down by 65248 to ASCII 33 to 126. Example: full-width 'Ａ' (65313) becomes 'A' (65). A
        // null input throws.
        char[] c = in.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }


    /**
     * Uses the view's current width, so it must run after layout. Before that getWidth() is 0, the
     * available width is not positive, and each char lands on its own line. Carriage returns are
     * dropped and each existing line is broken on its own.
     */
    public static CharSequence wrapTextToWidth(TextView tv) {
        CharSequence text = tv.getText();
        String string = tv.getText().toString();
        Paint paint = tv.getPaint();
        float contentWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        String[] lines = string.replaceAll("\r", "").split("\n");
        StringBuilder retuStringBuilder = new StringBuilder();

        for (String line : lines) {
            if (paint.measureText(line) <= contentWidth) {
                retuStringBuilder.append(line);
            } else {
                float width = 0;
                int i = 0;
                while (i != line.length()) {
                    char ch = line.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(ch));
                    width += charWidth;
                    // The width == charWidth test always places the first char of a new line. This
                    // keeps the loop advancing when one char is wider than the whole line.
                    if (width <= contentWidth || width == charWidth) {
                        retuStringBuilder.append(ch);
                    } else {
                        retuStringBuilder.append("\n");
                        width = 0;
                        // Step back so the char that overflowed starts the next line. A single
                        // char wider than the whole line is kept alone on its own line.
                        i--;
                    }
                    i++;
                }
            }
            retuStringBuilder.append("\n");
        }
        // Every line got a trailing newline above, and the last one is removed unless the source
        // text ended with one. Example: "ab" gives "ab\n" and then "ab", while "ab\n" splits to
        // ["ab"] and keeps "ab\n".
        if (!string.endsWith("\n")) {
            retuStringBuilder.deleteCharAt(retuStringBuilder.length() - 1);
        }
        CharSequence retunCharSequence;
        // For styled text the breaks go into a copy of the original so its spans survive; plain
        // text returns the builder itself. Example: wrapped lines "ab", "cd" and "ef" insert at 2,
        // then at 2+2+1=5, giving "ab\ncd\nef".
        if (text instanceof Spanned) {
            SpannableStringBuilder sb = new SpannableStringBuilder(text);
            if (retuStringBuilder.toString().contains("\n")) {
                String[] linesSpan = retuStringBuilder.toString().split("\n");
                int checkpoint = 0;
                for (int i = 0; i < linesSpan.length; i++) {
                    if (i != linesSpan.length - 1) {
                        // Adding 1 after the first line accounts for the newline already inserted
                        // into sb before this point.
                        checkpoint += linesSpan[i].length() + (i > 0 ? 1 : 0);
                        // Skips an insert position that would fall past the end of the text.
                        if (checkpoint <= sb.toString().length()) {
                            sb.insert(checkpoint, "\n");
                        }

                    }
                }
            }
            retunCharSequence = sb;
        } else {
            retunCharSequence = retuStringBuilder;
        }
        return retunCharSequence;
    }

    /**
     * Null elements are appended as "null" by StringBuilder, and a null or empty array gives "".
     * joinStrings returns the same result.
     */
    public static String concatStrings(String... strings) {
        if (strings == null || strings.length <= 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String str : strings) {
            stringBuilder.append(str);
        }

        return stringBuilder.toString();
    }

    /**
     * The clip carries the label "params" and the given text as plain text.
     */
    public static void copyToClipboard(String context) {
        ClipboardManager manager = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipData clipData = ClipData.newPlainText("params", context);
        manager.setPrimaryClip(clipData);
    }

    /**
     * Keeps the first 3 and last 4 chars and stars the rest, but only when the text is longer than
     * 7. Example: "12345678901" becomes "123****8901"; null, empty and short inputs come back
     * unchanged.
     */
    public static String maskPhone(String phone) {
        String formatted = phone;
        if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
            String prefix = phone.substring(0, 3);
            String suffix = phone.substring(phone.length() - 4);
            int replaceLength = phone.length() - 7;
            StringBuilder star = new StringBuilder();
            for (int i = 0; i < replaceLength; i++) {
                star.append("*");
            }
            formatted = prefix + star.toString() + suffix;
        }
        return formatted;
    }

    /**
     * Keeps 3 chars at each end when the text is longer than 6. Example: "1234567" becomes
     * "123*567".
     */
    public static String maskCode(String code) {
        String formatted = code;
        if (!TextUtils.isEmpty(code) && code.length() > 6) {
            String prefix = code.substring(0, 3);
            String suffix = code.substring(code.length() - 3);
            int replaceLength = code.length() - 6;
            StringBuilder star = new StringBuilder();
            for (int i = 0; i < replaceLength; i++) {
                star.append("*");
            }
            formatted = prefix + star.toString() + suffix;
        }
        return formatted;
    }

    /**
     * Removes every run from '<' to the next '>', contents included, and keeps the text between.
     * Example: "<b>hi</b> there" gives "hi there". A '<' with no later '>' stays, and a null input
     * throws.
     */
    public static String stripHtmlTags(String input) {
        final String regex = "<([^>]*)>";
        Pattern p = Pattern.compile(regex);//定义规则
        Matcher m = p.matcher(input);//获取匹配对象
        StringBuffer sb = new StringBuffer();
        boolean found = m.find();
        while (found) {
            m.appendReplacement(sb, "");
            found = m.find();
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Uppercases only the first char. An empty string throws StringIndexOutOfBoundsException
     * because the range 0 to 1 does not exist.
     */
    public static String capitalize(final String str) {
        return capitalizeRange(str, 0, 1);
    }

    public static String decapitalizeRange(final String str, final int s, final int e) {
        // Only the chars from index s to e are changed.
        return str.substring(0, s) + str.substring(s, e).toLowerCase(Locale.getDefault()) + str.substring(e);
    }

    /**
     * Requires 0 <= s <= e <= length. The default locale is used, so the result for 'i' differs
     * under Turkish rules, for example.
     */
    public static String capitalizeRange(final String str, final int s, final int e) {
        return str.substring(0, s) + str.substring(s, e).toUpperCase(Locale.getDefault()) + str.substring(e);
    }

    public static String formatString(String src, String value) {
        return replaceVar(src, value);
    }

    /**
     * Null in gives null out. Bounds are not checked, so bad indexes throw as String.substring
     * does.
     */
    public static String substring(final String str, final int start, final int end) {
        return str == null ? null : str.substring(start, end);
    }

    /**
     * Replaces every literal "%{var}", not only the first, and a null value throws from
     * String.replace.
     */
    public static String replaceVar(String src, String value) {
        if (null == src) {
            return "";
        }
        return src.replace("%{var}", value);
    }

    /**
     * The order of the two replaces does not matter, because "%{var2}" does not contain "%{var}"
     * and survives the first one.
     */
    public static String replaceVars(String src, String value, String value2) {
        if (null == src) {
            return "";
        }
        return src.replace("%{var}", value).replace("%{var2}", value2);
    }

    /**
     * Always yields "/500".
     */
    public static String getPageLimitSuffix() {
        String page_limit_suffix = "/%d";
        return String.format(page_limit_suffix, 500);
    }

    /**
     * From 10000 up, divides by 10000 to two places with HALF_UP and drops trailing zeros.
     * Example: 12345 gives "1.23w", 15050 gives "1.51w", and 20000 gives "2w". Smaller values,
     * negatives included, print as they are. DecimalFormat follows the default locale, so the
     * decimal mark may be a comma.
     */
    public static String formatCount(int count) {
        String formatCount;
        if (count >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            BigDecimal exactCount = new BigDecimal(count);
            BigDecimal tenThousand = new BigDecimal("10000");
            BigDecimal tenThousands = exactCount.divide(tenThousand, 2, RoundingMode.HALF_UP);
            String shortCount = decimalFormat.format(tenThousands);
            formatCount = shortCount + "w";
        } else {
            formatCount = String.valueOf(count);
        }
        return formatCount;
    }

    /**
     * The minus sign is allowed only on whole numbers: "-12" and "1.5" pass, while "-1.5", ".5"
     * and "1." fail.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        boolean isNumeric = false;

        // The alternation is not grouped, so "^" binds only to the first branch. With matches()
        // the result is the same. The dot is escaped, so only a literal decimal point is accepted.
        Pattern pattern = Pattern.compile("^-?([0-9]+)|([0-9]+\\.[0-9]+)$");

        Matcher matcher = pattern.matcher(str);

        if (matcher.matches()) {
            isNumeric = true;
        }

        return isNumeric;
    }

    /**
     * True for 1 to 11 chars that are all digits by Character.isDigit.
     */
    public static boolean isShortDigits(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        boolean isDigit = TextUtils.isDigitsOnly(str);

        if (!isDigit) {
            return false;
        }

        return str.length() <= 11;
    }

    /**
     * Both arguments must pass isNumeric. When phone starts with "86", code must be exactly 11
     * chars beginning with "1"; otherwise code only needs 11 chars or fewer. Example: ("86",
     * "12345678901") and ("1", "1234") are both true.
     */
    public static boolean isPhoneAndCode(String phone, String code) {
        boolean isPhone = false;
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            return isPhone;
        }
        if ((!isNumeric(phone)) || (!isNumeric(code))) {
            return isPhone;
        }
        if (phone.startsWith("86")) {

            return code.length() == 11 && code.startsWith("1");
        }

        return code.length() <= 11;
    }

    /**
     * True only for exactly 11 digits whose first char is '1'.
     */
    public static boolean isMobilePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        boolean isDigit = TextUtils.isDigitsOnly(phone);

        if (!isDigit) {
            return false;
        }

        boolean startOne = phone.startsWith("1");
        if (!startOne) {
            return false;
        }

        return phone.length() == 11;
    }

    /**
     * Empty and null give "" rather than a pair of quotes.
     */
    public static String quote(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return "\"" + str + "\"";
    }

    public static String joinStrings(String... strings) {
        if (strings == null || strings.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();

        for (String str : strings) {
            sb.append(str);
        }

        return sb.toString();
    }

    /**
     * Zero and negative distances give "". Below 1000 the value is shown in metres, otherwise in
     * km with one decimal. Example: 850 gives "850m" and 1500 gives "1.5km".
     */
    @Nullable
    public static String formatDistance(@Nullable long distance) {
        if (distance > 0) {
            if (distance < 1000) {
                return distance + "m";
            } else {
                return String.format("%.1fkm", distance / 1000f);
            }
        }
        return "";
    }

    /**
     * Accepts only what isNumeric allows, so "-1.5" gives "". The value is cut toward zero before
     * formatting, so "999.9" gives "999m". Unlike formatDistance, zero and negative whole numbers
     * pass through: "-5" gives "-5m".
     */
    @Nullable
    public static String formatDistanceText(@Nullable String text) {
        if (TextUtils.isEmpty(text) || !isNumeric(text)) {
            return "";
        }
        double db = Double.valueOf(text);
        int distance = (int) db;
        if (distance < 1000) {
            return distance + "m";
        } else {
            return String.format("%.1fkm", distance / 1000f);
        }
    }
}
