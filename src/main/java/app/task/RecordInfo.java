/*
 * Mutable data holder for one record, returned by RecordLookup.getRecord and keyed there by id.
 */
package app.task;

import java.util.TreeMap;

public final class RecordInfo {

    public boolean enabled;

    public String name;
    public String type;
    public String label;

    public int priority;
    public boolean visible;

    public TreeMap values;
}
