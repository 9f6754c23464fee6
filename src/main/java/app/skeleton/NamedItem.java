/*
 * Base for named items: the name may not be null, and toString returns it.
 */
package app.skeleton;

public abstract class NamedItem {

    public String name;

    public NamedItem (String name) {
        if (name == null) throw new IllegalArgumentException("name cannot be null.");
        this.name = name;
    }

    @Override
    public final String toString () {
        return name;
    }
}
