/*
 * Restricts text typed into an Android field to a given character set: an insertion holding any
 * character outside the set is rejected whole, otherwise it is kept unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

class CharSetFilter implements InputFilter {
    private final char[] allowedChars;

    CharSetFilter(char[] allowedChars) {
        this.allowedChars = allowedChars;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (end <= start) {
            return null;
        }
        while (start < end) {
            if (new String(this.allowedChars).contains(String.valueOf(source.charAt(start)))) {
                start++;
            } else {
                return "";
            }
        }
        return null;
    }
}
