package unnamed;

/**
 * One drawer function or sub-function read from res/xml by MainActivity.loadMenuXml: its id is
 * the length limit, its parent the max input, its text the label and its available devices the
 * allowed prefixes.
 */
public class FunctionItem extends InputFilterConfig {

    // Models whose routers hold at most 20 parental control schedules.
    private static final String[] profileLimitedPrefixes = {"VMG", "AMG"};

    public int getFunctionId() {
        return getLengthLimit();
    }

    public int getId() {
        return getLengthLimit();
    }

    public int getGroupId() {
        return getMaxInput();
    }

    public int getCategory() {
        return getMaxInput();
    }

    public int getType() {
        return getMaxInput();
    }

    public String getName() {
        return getLabel();
    }

    public boolean isSupported(String filter) {
        return matchesAllowedPrefix(filter);
    }

    public static boolean isProfileLimited(String filter) {
        if (filter != null) {
            for (String s : profileLimitedPrefixes) {
                if (filter.startsWith(s)) {
                    return true;
                }
            }
        }
        return false;
    }
}
