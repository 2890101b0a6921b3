package app.network;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class NumberFormatter {
    /**
     * Input that is not an int (decimals, values beyond int range) is returned unchanged, so null
     * yields null. The grouping separator follows the default locale, e.g. "1234567" → "1,234,567"
     * in English.
     */
    public static String formatNumberString(String number) {
        try {
            int num = Integer.parseInt(number); // Chuyển chuỗi thành số nguyên
            return String.format("%,d", num); // Định dạng số với dấu phẩy
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return number; // Trả về chuỗi gốc nếu xảy ra lỗi
        }
    }
    public static String formatIntWithCommas(int number) {
        try {
            // Định dạng số nguyên với dấu phẩy
            return String.format("%,d", number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return String.valueOf(number); // Trả về chuỗi của số gốc nếu xảy ra lỗi
        }
    }
    public static String formatLongWithCommas(long number) {
        try {
            // Định dạng số long với dấu phẩy
            return String.format("%,d", number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return String.valueOf(number); // Trả về chuỗi của số gốc nếu xảy ra lỗi
        }
    }
    /**
     * The cast truncates toward zero: 1234.9 → "1,234".
     */
    public static String formatFloatWithCommas(float number) {
        try {
            // Định dạng số float với dấu phẩy, chuyển thành long để không có phần thập phân
            return String.format("%,d", (long) number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return String.valueOf(number); // Trả về chuỗi của số gốc nếu xảy ra lỗi
        }
    }
    /**
     * A null Float throws on unboxing.
     */
    public static int ceilToInt(Float number) {
        return (int) Math.ceil(number);
    }
    /**
     * Examples: "1234" → truncated 12 → "1.2K"; "1000" → "1K"; "15000" → truncated 150 → "15K";
     * "999999" → "999K". Negatives are not compacted: "-1500" → "-1,500". Long.MIN_VALUE cannot be
     * negated, so it prints as MIN_VALUE + 1. Non-numeric input throws.
     */
    public static String formatCompact(final String stringNumber) {
        final long value = Long.valueOf(Long.parseLong(stringNumber));
        final NavigableMap<Long, String> suffixes = new TreeMap<>();
        suffixes.put(1_000L, "K");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
        if (value == Long.MIN_VALUE) return formatLongWithCommas(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatLongWithCommas(-value);
        if (value < 1000) return Long.toString(value); // deal with easy case
        final Map.Entry<Long, String> e = suffixes.floorEntry(value);
        final Long divideBy = e.getKey();
        final String suffix = e.getValue();
        final long truncated = value / (divideBy / 10); // the number part of the output times 10
        final boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Parsed as float first, so precision is a float's. Output uses double toString: "3.14159" →
     * "3.14", "2.5" → "2.5" with no trailing zero. Non-numeric input throws.
     */
    public static String roundToTwoDecimals(String input) {
        double value = Float.parseFloat(input); // Chuyển đổi chuỗi thành số thực
        value = Math.round(value * 100.0) / 100.0; // Làm tròn đến 2 chữ số thập phân
        return value + ""; // Chuyển đổi lại thành chuỗi
    }
}
