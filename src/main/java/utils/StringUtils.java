package utils;

import android.content.res.Resources;

import com.syritra.job.perp.perpetualcalandar.R;

/**
 * Brings the typed durations to the form the time calculator's parsers read.
 */
public final class StringUtils {

    /**
     * Drops the spaces and writes the unit labels of the app (R.string.textMIN, clMin, textJ,
     * textH, textSec, textTi) as the letters m, j, h, s, t; "" stays "".
     */
    public static String normalizeInput(Resources resources, String text) {
        // labels and letters line up by index: label i becomes letters.charAt(i), so textMIN and
        // clMin both become m.
        int[] labels = {R.string.textMIN, R.string.clMin, R.string.textJ, R.string.textH, R.string.textSec, R.string.textTi};
        String letters = "mmjhst";
        String result = text.replace(" ", "");
        for (int i = 0; i < labels.length; i++) {
            // An empty label is skipped, because replacing "" would insert the letter between
            // every character.
            String label = resources.getString(labels[i]).trim();
            if (!label.isEmpty()) {
                result = result.replace(label, letters.substring(i, i + 1));
            }
        }
        return result;
    }

    /**
     * Keeps the numbers, the decimal points, the colons and the unit marks j h m ' s " t, so each
     * number is followed by the unit it counts.
     */
    public static String parseUnits(String text) {
        StringBuilder result = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Everything else is dropped, commas and letters included. For example, "2h, 30'"
            // becomes "2h30'".
            if ((c >= '0' && c <= '9') || ".:jhm'\"st".indexOf(c) >= 0) {
                result.append(c);
            }
        }
        return result.toString();
    }
}
