/*
 * Builds InputFilter arrays for text fields and checks device names against a list of model
 * prefixes.
 */
package unnamed;

import android.text.InputFilter;

public class InputFilterConfig {
    public static final String[] modelPrefixes = {"AMG", "VMG", "P"};

    /**
     * A null or unmatched name gives false; matching is case-sensitive, so "AMG1" passes but
     * "amg1" does not.
     */
    public static boolean hasKnownPrefix(String deviceName) {
        if (deviceName != null) {
            for (String s : modelPrefixes) {
                if (deviceName.startsWith(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static InputFilter[] createLengthFilters(int maxLength) {
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
    }

    public static InputFilter[] createCharFilters(char[] characters, int length) {
        InputFilter[] filters = new InputFilter[2];
        // Filters run in array order, so the character check comes before the length cap.
        filters[0] = new CharSetFilter(characters);
        filters[1] = new InputFilter.LengthFilter(length);
        return filters;
    }
}
