/*
 * Holds one menu entry and decides which devices it is offered on. isSupported matches a model
 * filter against the entry's device prefixes; the static isProfileLimited matches a filter against
 * a fixed prefix list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One drawer function or sub-function read from res/xml by MainActivity.loadMenuXml: its id, its
 * text, its parent and the devices it is available on.
 */
public class FunctionItem {

    // Models whose routers hold at most 20 parental control schedules.
    private static final String[] profileLimitedPrefixes = {"VMG", "AMG"};
    /**
     * Null until setAvailableDevices runs.
     */
    private ArrayList availableDevices;
    private String name;
    private int id;
    private int parentId;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds a new list, so earlier devices are replaced rather than added to.
     */
    public void setAvailableDevices(String[] devices) {
        this.availableDevices = new ArrayList();
        for (String device : devices) {
            this.availableDevices.add(device);
        }
    }

    public String getName() {
        return this.name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * Both sides are trimmed before comparing. setAvailableDevices must run first, and the
     * argument must not be null.
     */
    public boolean isSupported(String filter) {
        Iterator it = this.availableDevices.iterator();
        while (it.hasNext()) {
            // A prefix match; for example the entry "VMG" matches the filter " VMG1312 " after
            // trimming.
            if (filter.trim().startsWith(((String) it.next()).trim())) {
                return true;
            }
        }
        return false;
    }

    public int getParentId() {
        return this.parentId;
    }

    public static boolean isProfileLimited(String filter) {
        // Null gives false. The filter is not trimmed and the match is case-sensitive, so
        // "AMG1302" gives true and "amg1302" gives false.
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
