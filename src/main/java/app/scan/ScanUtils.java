/*
 * Static helpers for the scanner: checks whether a 20-character code is well formed and passes its
 * check digits, maps a numeric format setting to barcode type names, formats the stored balance,
 * and offers small string, view and settings utilities. hasValidCheckDigits relies on md5Hex;
 * formatBalance, getCode and registerDevice read or write AppSettings, while the rest work only on
 * their arguments.
 */
package app.scan;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.config2.AppSettings;
import app.flow3.BaseActivity;
import it.nbf.galvebex.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public abstract class ScanUtils {
    /**
     * True only for 20-character codes starting with "2"; isThreePrefixCode is the same test for
     * "3", and a null code throws NullPointerException.
     */
    public static boolean isTwoPrefixCode(String codice) {
        return (!codice.equals("") && codice.length() == 20 && codice.startsWith("2"));
    }

    public static boolean isThreePrefixCode(String codice) {
        return (!codice.equals("") && codice.length() == 20 && codice.startsWith("3"));
    }

    /**
     * Hashes the bytes of message in the platform default charset and returns 32 lowercase hex
     * digits, or null if MD5 is unavailable.
     */
    public static String md5Hex(String message) {
        try {
            MessageDigest mD = MessageDigest.getInstance("MD5");
            BigInteger number = new BigInteger(1, mD.digest(message.getBytes()));
            // BigInteger drops leading zero digits: a digest starting with byte 0x0a prints 31
            // digits, and the loop pads it back to 32.
            StringBuilder hexString = new StringBuilder(number.toString(16));
            while (hexString.length() < 32) {
                hexString.insert(0, "0");
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Validates a 20-character code in three stages, each run only if the one before passed: a
     * double-MD5 digit sum, a nines-complement sum, then a Luhn check over the whole code. Only
     * codes starting with "1" can return true.
     */
    public static boolean hasValidCheckDigits(String code) {
        if (code.length() == 20) {
            // Layout by index: 0 is st1, 1-2 cdb, 3-16 stMD5 (14 characters), 17-18 cdb44, 19
            // stOld.
            String st1 = code.substring(0, 1);
            String stMD5 = code.substring(3, 17);
            String cdb44 = code.substring(17, 19);
            String stOld = code.substring(19);
            String cdb = code.substring(1, 3);
            if (st1.equals("1")) {
                String md5 = md5Hex(st1 + stMD5);
                boolean md5OK = false;
                if (md5 != null) {
                    // The hex text of the first hash is hashed again, not its raw bytes.
                    md5 = md5Hex(md5);
                    if (md5 != null) {
                        char[] md5Array = md5.toLowerCase().toCharArray();
                        int somma = 0;
                        // Adds each hex digit's value from 0 to 15; over 32 digits the sum lies
                        // between 0 and 480.
                        for (char ch: md5Array) {
	                        if (ch == ('a')) {
		                        somma += 10;
	                        } else if (ch == ('b')) {
		                        somma += 11;
	                        } else if (ch == ('c')) {
		                        somma += 12;
	                        } else if (ch == ('d')) {
		                        somma += 13;
	                        } else if (ch == ('e')) {
		                        somma += 14;
	                        } else if (ch == ('f')) {
		                        somma += 15;
	                        } else {
		                        somma += Integer.parseInt(String.valueOf(ch));
	                        }
                        }
                        // The sum's last two decimal digits must equal cdb44, e.g. sum 247 needs
                        // cdb44 "47".
                        md5OK = Integer.toString(somma).substring(Integer.toString(somma).length() - 2).equals(cdb44);
                    }
                }
                if (md5OK) {
                    String nuovaDB = st1 + stMD5 + cdb44;
                    int somma = 0;
                    char[] nuovaDBArray = nuovaDB.toLowerCase().toCharArray();
                    for (char ch: nuovaDBArray) {
	                    // Each of the 17 characters adds 9 minus its digit, so a 2 adds 7; the sum
	                    // lies between 0 and 153, and a non-digit throws NumberFormatException.
	                    somma += 9 - Integer.parseInt(String.valueOf(ch));
                    }
                    // The last two digits must equal cdb, as cdb44 had to above.
                    if (Integer.toString(somma).substring(Integer.toString(somma).length() - 2).equals(cdb)) {
                        // The pieces go back in their original positions, so this string equals
                        // code.
                        nuovaDB = st1 + cdb + stMD5 + cdb44 + stOld;
                        int[] nuovaDBydValues = new int[nuovaDB.length()];
                        int chIndex = 0;
                        for (char ch: nuovaDB.toLowerCase().toCharArray()) {
	                        nuovaDBydValues[chIndex] = Integer.parseInt(String.valueOf(ch));
	                        chIndex++;
                        }
                        // Luhn check over the reassembled code
                        somma = 0;
                        for (int i = 0; i < nuovaDBydValues.length; i++) {
	                        // Walks from the rightmost digit; every second digit from the right is
	                        // doubled and results over 9 lose 9, so 7 becomes 14, then 5.
	                        int val = nuovaDBydValues[nuovaDBydValues.length - i - 1];
	                        if (i % 2 == 1) {
		                        val = val * 2;
	                        }
	                        if (val > 9) {
		                        val = val - 9;
	                        }
	                        somma = somma + val;
                        }
                        return somma % 10 == 0;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Values 1 to 15 act as a bit set: 1 QRCode, 2 Code128Code, 4 Code39Code, 8 EAN13Code, joined
     * by commas in that order; e.g. "13" is 8+4+1 and gives QRCode,Code39Code,EAN13Code. "0" and
     * "100" are separate cases, and any other value gives an empty string.
     */
    public static String formatCodeName(String scanningFormat) {
        switch (scanningFormat) {
            case "0":
                return "ALL_FORMATS";
            case "1":
                return "QRCode";
            case "2":
                return "Code128Code";
            case "3":
                return "QRCode,Code128Code";
            case "4":
                return "Code39Code";
            case "5":
                return "QRCode,Code39Code";
            case "6":
                return "Code128Code,Code39Code";
            case "7":
                return "QRCode,Code128Code,Code39Code";
            case "8":
                return "EAN13Code";
            case "9":
                return "QRCode,EAN13Code";
            case "10":
                return "Code128Code,EAN13Code";
            case "11":
                return "QRCode,Code128Code,EAN13Code";
            case "12":
                return "Code39Code,EAN13Code";
            case "13":
                return "QRCode,Code39Code,EAN13Code";
            case "14":
                return "Code128Code,Code39Code,EAN13Code";
            case "15":
                return "QRCode,Code128Code,Code39Code,EAN13Code";
            case "100":
                return "DATA_MATRIX";
            default:
                return "";
        }
    }

    public static String formatBalance(BaseActivity activity) {
        String unit;
        // The stored balance is in hundredths: "12345" becomes 123.45 and prints as "123,45" with
        // the Italian comma; a non-numeric value throws NumberFormatException.
        BigDecimal balanceBD = new BigDecimal(AppSettings.getPref("pref_clientesaldop00"));
        BigDecimal hundred = new BigDecimal("100");
        // Dividing by 100 always gives a terminating decimal, so this divide cannot throw for lack
        // of a rounding mode.
        BigDecimal realBalance = balanceBD.divide(hundred);
        DecimalFormat moneyFormat = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.ITALY);
        moneyFormat.applyPattern("0.00");
        // The unit comes from a setting with a string-resource default and is placed before the
        // amount, separated by one space.
        unit = AppSettings.getPrefOrDefault("pref_servimportovaluta", activity.getString(R.string.dialog_pref_servimportovaluta_default));
        return unit + " " + moneyFormat.format(realBalance);
    }

    /** The logged-in client's code: the first card's (pref_clienteidcard00, as the login and a reply's card tags store it), "" before the first login. */
    public static String getCode(BaseActivity activity) {
        return AppSettings.getPrefOrDefault("pref_clienteidcard00", "");
    }

    public static boolean isCardNbf(String card) {
        // Exact, case-sensitive match on either of two spellings; null throws
        // NullPointerException.
        return card.equals("CARDNBF1") || card.equals("CARD_NBF1");
    }

    public static String stripSuffix(String input, String suffix) {
        if (input == null) {
            return null;
        }
        // Removes one trailing occurrence only: ("a.txt.txt", ".txt") gives "a.txt"; an empty
        // suffix leaves input unchanged.
        return input.endsWith(suffix) ? input.substring(0, input.length() - suffix.length()) : input;
    }

    public static void setButtonColor(Button button, int color) {
        button.setTextColor(color);
        button.setCompoundDrawableTintList(ColorStateList.valueOf(color));
    }

    public static void setTextOrHide(TextView textView, CharSequence text) {
        // GONE hides the view without keeping its layout space; a later non-empty text makes it
        // visible again.
        if (text == null || text.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits, then pads with empty strings to at least minSize entries without ever truncating:
     * (4, "a;b;", ";") gives "a", "b", "", "".
     */
    public static String[] splitPadded(int minSize, String string, String regexSeparator) {
        // Only the empty string with minSize 0 gives an empty array; with minSize 2 it gives two
        // empty strings.
        if (string.equals("") && minSize == 0) {
            return new String[]{};
        }
        String [] result;
        try {
            // Limit -1 keeps trailing empty fields; a bad regex is caught and treated as one empty
            // field.
            result = string.split(regexSeparator, -1);
        } catch (Exception e) {
            result = new String[]{""};
        }
        String[] tmp = new String[Math.max(result.length, minSize)];
        System.arraycopy(result, 0, tmp, 0, result.length);
        for (int i = result.length; i < minSize; i++) {
            tmp[i] = "";
        }
        return tmp;
    }

    public static void registerDevice(String regId) {
        AppSettings settings = AppSettings.INSTANCE;
        // expires one week from now
        String expirationTime = String.valueOf(System.currentTimeMillis() + 604800000L);
        // Every key and value must be non-null, so a null regId throws NullPointerException; a
        // repeated key would throw IllegalArgumentException instead of overwriting.
        Map.Entry[] entries = {new AbstractMap.SimpleEntry<>("registration_id", regId),
                new AbstractMap.SimpleEntry<>("appVersion", "3.25.1"),
                new AbstractMap.SimpleEntry<>("onServerExpirationTimeMs", expirationTime)};
        HashMap map = new HashMap<>(3);
        for (int i = 0; i < 3; i++) {
            Map.Entry entry = entries[i];
            Object key = entry.getKey();
            Objects.requireNonNull(key);
            Object value = entry.getValue();
            Objects.requireNonNull(value);
            if (map.put(key, value) != null) {
                throw new IllegalArgumentException("duplicate key: " + key);
            }
        }
        AppSettings.saveEntriesCommit(Collections.unmodifiableMap(map));
    }
}
