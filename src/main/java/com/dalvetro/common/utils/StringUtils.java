package com.dalvetro.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Null-safe string, number and input helpers.
 */
public class StringUtils {

    /**
     * The lazy match stops at the first '>', so each tag matches alone even when several sit
     * together; case-insensitive, so <IMG> counts too.
     */
    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*?>", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 is the src value, quoted or not, ending at a quote, whitespace or '>'. Run over a
     * whole text, it finds any src attribute, not only those inside img tags.
     */
    private static final Pattern IMG_SRC = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    /**
     * One or more runs of CJK ideographs joined by a middle dot or bullet.
     */
    private static final Pattern PERSON_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---------- emptiness ----------

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Object o) {
        // Empty when null or when toString is empty; whitespace-only text is not empty here,
        // unlike isBlank.
        return o == null || o.toString().length() == 0;
    }

    /** Callers pass their input fields: empty means no text typed. */
    public static boolean isEmpty(TextView view) {
        return isEditTextEmpty(view);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isEmptyString(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        // trim removes every char up to space, so text of only tabs or newlines also counts as
        // blank.
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isAnyEmpty(CharSequence... values) {
        // A null array counts as empty; an empty array gives false.
        if (values == null) return true;
        for (CharSequence v : values) {
            if (isEmpty(v)) return true;
        }
        return false;
    }

    public static boolean isEditTextEmpty(TextView view) {
        // Uses blank rather than empty, so a field holding only spaces counts as having no input.
        return view == null || isBlank(view.getText());
    }

    /**
     * This and the five methods below are aliases of isEditTextEmpty.
     */
    public static boolean isEmptyView(TextView view) {
        return isEditTextEmpty(view);
    }

    public static boolean isInputEmpty(TextView view) {
        return isEditTextEmpty(view);
    }

    public static boolean isEmptyInput(TextView view) {
        return isEditTextEmpty(view);
    }

    public static boolean isEditEmpty(TextView view) {
        return isEditTextEmpty(view);
    }

    public static boolean isTextEmpty(TextView view) {
        return isEditTextEmpty(view);
    }

    public static boolean isEmptyText(TextView view) {
        return isEditTextEmpty(view);
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isSameText(String a, String b) {
        // Null becomes "" and both sides are trimmed, so isSameText(null, "  ") is true.
        return toSafeString(a).trim().equals(toSafeString(b).trim());
    }

    // ---------- to string ----------

    public static String toSafeString(Object o) {
        // Core of the to-string aliases below, all of which return "" for null.
        return o == null ? "" : o.toString();
    }

    /**
     * Every alias from here to parseInteger forwards to toSafeString; none of them parses or
     * converts, whatever the name says.
     */
    public static String valueOf(Object o) { return toSafeString(o); }
    public static String toStr(Object o) { return toSafeString(o); }
    public static String safeString(Object o) { return toSafeString(o); }
    public static String nullToEmpty(Object o) { return toSafeString(o); }
    public static String toNonNullString(Object o) { return toSafeString(o); }
    public static String toText(Object o) { return toSafeString(o); }
    public static String toStringSafe(Object o) { return toSafeString(o); }
    public static String toNotNullString(Object o) { return toSafeString(o); }
    public static String asString(Object o) { return toSafeString(o); }
    public static String getString(Object o) { return toSafeString(o); }
    public static String toStringOrEmpty(Object o) { return toSafeString(o); }
    public static String toStringValue(Object o) { return toSafeString(o); }
    public static String safeToString(Object o) { return toSafeString(o); }
    public static String nullSafeString(Object o) { return toSafeString(o); }
    public static String longToString(Object o) { return toSafeString(o); }
    public static String integerToString(Object o) { return toSafeString(o); }
    public static String toDisplayString(Object o) { return toSafeString(o); }
    public static String emptyIfNull(Object o) { return toSafeString(o); }
    public static String toEmptyString(Object o) { return toSafeString(o); }
    public static String objectToString(Object o) { return toSafeString(o); }
    public static String getStringOrEmpty(Object o) { return toSafeString(o); }
    public static String toDisplayText(Object o) { return toSafeString(o); }
    public static String toIdString(Object o) { return toSafeString(o); }
    public static String asText(Object o) { return toSafeString(o); }
    public static String toDisplayStr(Object o) { return toSafeString(o); }
    public static String convertToString(Object o) { return toSafeString(o); }
    public static String toString(Object o) { return toSafeString(o); }
    public static String toTypeString(Object o) { return toSafeString(o); }
    public static String toTitleText(Object o) { return toSafeString(o); }
    public static String toSafeValue(Object o) { return toSafeString(o); }
    public static String toSafeText(Object o) { return toSafeString(o); }
    public static String stringOf(Object o) { return toSafeString(o); }
    public static String toUrl(Object o) { return toSafeString(o); }
    public static String defaultString(Object o) { return toSafeString(o); }
    public static String nullSafe(Object o) { return toSafeString(o); }
    public static String parseInteger(Object o) { return toSafeString(o); }

    public static String toStringOrNull(Object o) {
        return o == null ? null : o.toString();
    }

    // ---------- parsing ----------

    private static String numberText(Object o) {
        // Shared cleanup for parsing: trims and removes commas, so "1,234.5" parses as 1234.5;
        // null becomes "", which every parse rejects.
        return o == null ? "" : o.toString().trim().replace(",", "");
    }

    public static double toDouble(Object o) {
        // Numbers convert directly; anything else is parsed from its cleaned text, and unparsable
        // or null input gives 0.
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(numberText(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long toLong(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        String s = numberText(o);
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            // Decimal text is truncated toward zero through the double value, so "12.7" gives 12
            // and "abc" gives 0.
            return (long) toDouble(s);
        }
    }

    public static int toInt(Object o, int defaultValue) {
        if (o instanceof Number) return ((Number) o).intValue();
        String s = numberText(o);
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                // The fallback for decimal text truncates as well, so "12.7" gives 12; only text
                // that neither parser accepts returns defaultValue.
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    /**
     * Aliases with a default of 0, so unparsable text and a real 0 look the same.
     */
    public static int toInt(Object o) { return toInt(o, 0); }
    public static int parseInt(Object o) { return toInt(o, 0); }
    public static int asInt(Object o) { return toInt(o, 0); }
    public static int toSafeInt(Object o) { return toInt(o, 0); }
    public static long parseLong(Object o) { return toLong(o); }

    public static long parseLong(Object o, long defaultValue) {
        // Unlike toLong, blank or non-numeric text returns defaultValue instead of 0; "12.7" still
        // truncates to 12.
        return isValidNumber(numberText(o)) ? toLong(o) : defaultValue;
    }
    public static long asLong(Object o) { return toLong(o); }
    public static long toSafeLong(Object o) { return toLong(o); }
    public static double parseDouble(Object o) { return toDouble(o); }
    public static double parseNumber(Object o) { return toDouble(o); }
    public static double toNumber(Object o) { return toDouble(o); }
    public static double parseAmount(Object o) { return toDouble(o); }
    public static double parsePrice(Object o) { return toDouble(o); }
    public static double parseDefinedValue(Object o) { return toDouble(o); }

    /** "w:h" or "w*h" → h / w. */
    public static double parseRatio(Object o) {
        // Splits on ':', '*', 'x' or 'X', so "16:9" gives 9 / 16 = 0.5625. Fewer than two parts,
        // or a zero or unparsable width, gives 1.
        String[] parts = toSafeString(o).split("[:*xX]");
        if (parts.length < 2 || toDouble(parts[0]) == 0) return 1;
        return toDouble(parts[1]) / toDouble(parts[0]);
    }

    public static boolean isNumeric(CharSequence s) {
        if (isEmpty(s)) return false;
        for (int i = 0; i < s.length(); i++) {
            // Character.isDigit also accepts non-ASCII digits; signs and decimal points fail, so
            // "-1" and "1.5" are not numeric.
            if (!Character.isDigit(s.charAt(i))) return false;
        }
        return true;
    }

    public static boolean isValidId(Object o) {
        // Digits only and greater than zero, so "0" and "" are rejected.
        return isNumeric(toSafeString(o)) && toLong(o) > 0;
    }

    public static boolean isValidNumber(String s) {
        if (isBlank(s)) return false;
        try {
            // Accepts anything Double.parseDouble takes after trimming, such as "1e3"; commas are
            // not removed here.
            Double.parseDouble(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---------- number formatting ----------

    private static String format(Object o, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        df.setRoundingMode(RoundingMode.HALF_UP);
        // Rounds the decimal text of the double rather than its binary value, so HALF_UP acts as
        // written: 2.675 with "0.00" gives "2.68".
        return df.format(new BigDecimal(String.valueOf(toDouble(o))));
    }

    /** Money with two decimals: 12.5 → "12.50". */
    public static String formatMoney(Object o) { return format(o, "0.00"); }
    public static String formatAmount(Object o) { return format(o, "0.00"); }
    /** At most two decimals, no trailing zeros: 12.50 → "12.5". */
    public static String formatPrice(Object o) { return format(o, "0.##"); }
    public static String formatDecimal(Object o) { return format(o, "0.##"); }
    public static String formatDouble(Object o) { return format(o, "0.##"); }
    public static String formatNumber(Object o) { return format(o, "0.##"); }

    /** Plain number without exponent or trailing zeros; non-numbers pass through. */
    public static String formatPlain(Object o) {
        if (o == null) return "";
        // Text that is not a number is returned unchanged rather than turned into 0.
        if (!(o instanceof Number) && !isValidNumber(o.toString())) return o.toString();
        // Going through the decimal text and toPlainString avoids exponent form: 1000.0 gives
        // "1000", and 1.50 gives "1.5".
        return new BigDecimal(String.valueOf(toDouble(o))).stripTrailingZeros().toPlainString();
    }

    public static String formatNumber(Object o, boolean grouping, int minFractionDigits, int maxFractionDigits) {
        // Uses the default locale's symbols, so 1234.5 with grouping and two fraction digits gives
        // "1,234.50" in an English locale.
        DecimalFormat df = new DecimalFormat();
        df.setGroupingUsed(grouping);
        df.setMinimumFractionDigits(minFractionDigits);
        df.setMaximumFractionDigits(maxFractionDigits);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(toDouble(o));
    }

    /** Category ids are whole numbers: "12.0" → 12. */
    public static long formatCateId(Object o) {
        // Truncates like toLong, so "12.9" gives 12 and unparsable text gives 0.
        return toLong(o);
    }

    // ---------- validation ----------

    public static boolean isMobileNumber(String s) {
        // Leading and trailing spaces are ignored; inner spaces or a country prefix fail.
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    public static boolean isValidPhoneNumber(String s) { return isMobileNumber(s); }

    public static boolean isValidMobile(TextView view) {
        return view != null && isMobileNumber(view.getText().toString());
    }

    public static boolean isPhoneValid(TextView view) { return isValidMobile(view); }
    public static boolean isPhoneNumber(TextView view) { return isValidMobile(view); }

    public static boolean isChinese(TextView view) {
        // True only when the trimmed text is made up entirely of CJK ideographs; empty text fails.
        return view != null && CHINESE.matcher(view.getText().toString().trim()).matches();
    }

    public static boolean isPersonName(String s) {
        return s != null && PERSON_NAME.matcher(s.trim()).matches();
    }

    public static boolean isValidName(String s) {
        // Length counts chars after trimming, so a single ideograph fails while two pass.
        return isPersonName(s) && s.trim().length() >= 2;
    }

    public static boolean isCompanyAccountName(String s) {
        // Allows CJK ideographs, ASCII letters and digits, ASCII and full-width parentheses,
        // middle dot, ampersand and hyphen; spaces fail.
        return s != null && s.trim().matches("^[\\u4e00-\\u9fa5A-Za-z0-9()（）·&\\-]+$");
    }

    public static boolean isValidBreedName(String s) {
        return s != null && s.trim().matches("^[\\u4e00-\\u9fa5A-Za-z0-9]+$");
    }

    /** Bank card numbers: 12 to 19 digits. */
    public static boolean isValidBankCardNumber(String s) {
        // Spaces are removed first, so digits typed in groups still match; dashes do not.
        return s != null && s.replace(" ", "").matches("^\\d{12,19}$");
    }

    /** Scanned bar codes: letters and digits only. */
    public static boolean isValidCode(String s) {
        // Not trimmed, so any surrounding whitespace fails, and so does an empty string.
        return s != null && s.matches("^[A-Za-z0-9]+$");
    }

    public static boolean hasNoSpecialChars(String s) {
        // Null and empty text pass; the allowed chars are CJK ideographs, ASCII letters and
        // digits, whitespace and the listed ASCII and full-width punctuation.
        return s == null || s.matches("^[\\u4e00-\\u9fa5A-Za-z0-9\\s，。？！,.?!]*$");
    }

    public static boolean hasInvalidChars(String s) {
        // Forwards to containsEmoji, so "invalid" means a char outside the ranges that
        // isEmojiCharacter accepts.
        return containsEmoji(s);
    }

    public static boolean containsEmoji(String s) {
        if (s == null) return false;
        // Scans UTF-16 chars one at a time; an emoji outside the BMP is a surrogate pair and is
        // caught by its first half.
        for (int i = 0; i < s.length(); i++) {
            if (isEmojiCharacter(s.charAt(i))) return true;
        }
        return false;
    }

    private static boolean isEmojiCharacter(char c) {
        // True for any char outside these XML character ranges: every surrogate half, control
        // chars other than tab, newline and carriage return, and U+FFFE and U+FFFF.
        return !(c == 0x0 || c == 0x9 || c == 0xA || c == 0xD
                || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD));
    }

    /** Length with each non-ASCII character counted twice. */
    public static int getLength(String s) {
        if (s == null) return 0;
        int len = 0;
        for (int i = 0; i < s.length(); i++) {
            // "ab" plus one ideograph gives 1 + 1 + 2 = 4.
            len += s.charAt(i) < 128 ? 1 : 2;
        }
        return len;
    }

    public static String limitLength(int max, String s) {
        if (s == null) return "";
        // Cuts by UTF-16 chars, not by getLength units; a negative max makes substring throw for
        // any non-null s.
        return s.length() > max ? s.substring(0, max) : s;
    }

    /** 13812345678 → 138****5678. */
    public static String formatMobile(String s) {
        // Only strings of exactly 11 chars are masked; others come back unchanged, with null as
        // "".
        if (s == null || s.length() != 11) return toSafeString(s);
        return s.substring(0, 3) + "****" + s.substring(7);
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each char is drawn on its own from the 62 letters and digits; length 0 gives "".
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    // ---------- joining, urls ----------

    public static String join(String separator, Collection<?> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                // The separator goes in only once the builder holds text, so leading null or empty
                // items leave none: (",", [null, "a", "b"]) gives "a,b".
                if (sb.length() > 0) sb.append(separator);
                sb.append(toSafeString(item));
            }
        }
        return sb.toString();
    }

    public static String buildUrl(String url, Map<String, ?> params) {
        StringBuilder sb = new StringBuilder(toSafeString(url));
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=');
                try {
                    sb.append(URLEncoder.encode(toSafeString(e.getValue()), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException ex) {
                    sb.append(toSafeString(e.getValue()));
                }
            }
        }
        return sb.toString();
    }

    public static String appendUrlParams(String url, Map<String, ?> params) {
        return buildUrl(url, params);
    }

    // ---------- rich text with <img> tags ----------

    /** The src of the first img tag, or "". */
    public static String extractImageSrc(String content) {
        if (content == null) return "";
        Matcher m = IMG_SRC.matcher(content);
        // Only the first match is returned; extractImageUrls calls this on the text of each single
        // tag.
        return m.find() ? m.group(1) : "";
    }

    public static String getImageSrc(String content) {
        return extractImageSrc(content);
    }

    public static List<String> extractImageUrls(String content) {
        List<String> urls = new ArrayList<>();
        if (content == null) return urls;
        Matcher m = IMG_TAG.matcher(content);
        while (m.find()) {
            // Tags without a src value are skipped, so the list can be shorter than the number of
            // tags.
            String src = extractImageSrc(m.group());
            if (!isEmpty(src)) urls.add(src);
        }
        return urls;
    }

    /** Splits content into text pieces and the img tags between them, in order. */
    public static List<CharSequence> splitSequence(CharSequence content) {
        List<CharSequence> list = new ArrayList<>();
        if (content == null) return list;
        Matcher m = IMG_TAG.matcher(content);
        int start = 0;
        while (m.find()) {
            // Text before a tag is added only when non-empty, so "a<img src=x><img src=y>b" gives
            // four pieces and no empty ones.
            if (m.start() > start) list.add(content.subSequence(start, m.start()));
            list.add(content.subSequence(m.start(), m.end()));
            start = m.end();
        }
        // Adds the text after the last tag; content without tags comes back as one piece, and
        // empty content as an empty list.
        if (start < content.length()) list.add(content.subSequence(start, content.length()));
        return list;
    }

    public static List<CharSequence> splitByImageTags(CharSequence content) {
        return splitSequence(content);
    }

    public static List<String> splitContent(String content) {
        List<String> list = new ArrayList<>();
        for (CharSequence cs : splitSequence(content)) list.add(cs.toString());
        return list;
    }

    /** Colours every occurrence of the keywords in text. */
    public static CharSequence highlightKeywords(String text, List<String> keywords, int color) {
        // Null text gives an empty span, and null keywords leave it uncoloured.
        SpannableString span = new SpannableString(toSafeString(text));
        if (keywords == null) return span;
        String s = span.toString();
        for (String k : keywords) {
            if (isEmpty(k)) continue;
            int i = s.indexOf(k);
            while (i >= 0) {
                span.setSpan(new ForegroundColorSpan(color), i, i + k.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after each match, so overlapping hits of one keyword are not
                // coloured twice: "aa" in "aaa" colours only the first two chars. Different
                // keywords can still overlap.
                i = s.indexOf(k, i + k.length());
            }
        }
        return span;
    }
}
