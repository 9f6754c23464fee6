/*
 * Orders Prioritized objects by the difference of their priorities, so priorities 3 and 7 give -4
 * and the 3 sorts first.
 */
package app.session;

import java.util.Comparator;

/**
 * <p>Sort the tasks on ascending priority.
 * ----------------------------------------
 */
public final class PriorityComparator implements Comparator {

    @Override
    public final int compare(Object ltt, Object rtt) {

        TaskManager.Prioritized lvalue = (TaskManager.Prioritized) ltt;
        TaskManager.Prioritized rvalue = (TaskManager.Prioritized) rtt;

        return lvalue.getPriority() - rvalue.getPriority();
    }
}
