package unnamed;

import android.text.InputFilter;

import java.util.ArrayList;
import java.util.Iterator;

public class InputFilterConfig {
    public static final String[] modelPrefixes = {"AMG", "VMG", "P"};
    private ArrayList allowedPrefixes;
    private String label;
    private int lengthLimit;
    private int maxInput;

    /**
     * A null name gives false. Matching is a case-sensitive prefix test, so "P" accepts any name
     * that starts with a capital P.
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

    public int getLengthLimit() {
        return this.lengthLimit;
    }

    public void setLengthLimit(int length) {
        this.lengthLimit = length;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Builds a new list, so earlier prefixes are replaced rather than added to.
     */
    public void setAllowedPrefixes(String[] prefixes) {
        this.allowedPrefixes = new ArrayList();
        for (String prefix : prefixes) {
            this.allowedPrefixes.add(prefix);
        }
    }

    public String getLabel() {
        return this.label;
    }

    public void setMaxInput(int maxInput) {
        this.maxInput = maxInput;
    }

    /**
     * Both sides are trimmed before comparing. setAllowedPrefixes must run first, and the argument
     * must not be null.
     */
    public boolean matchesAllowedPrefix(String prefix) {
        Iterator it = this.allowedPrefixes.iterator();
        while (it.hasNext()) {
            if (prefix.trim().startsWith(((String) it.next()).trim())) {
                return true;
            }
        }
        return false;
    }

    public int getMaxInput() {
        return this.maxInput;
    }

    /**
     * The character filter runs before the length limit. An insertion with any character outside
     * the set is dropped whole.
     */
    public static InputFilter[] createCharFilters(char[] characters, int length) {
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new CharSetFilter(characters);
        filters[1] = new InputFilter.LengthFilter(length);
        return filters;
    }
}
