/*
 * Builds, once at class load, a table of the 95 characters from space through tilde.
 */
package unnamed;

/**
 * Characters accepted in names and passwords typed for the router: printable ASCII.
 */
public final class InputLimits {
    public static final char[] allowedChars = new char[0x7f - 0x20];

    static {
        for (int i = 0; i < allowedChars.length; i++) {
            // Index 0 holds ' ' (0x20) and the last index, 94, holds '~' (0x7e).
            allowedChars[i] = (char) (0x20 + i);
        }
    }
}
