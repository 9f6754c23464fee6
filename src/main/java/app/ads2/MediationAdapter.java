/*
 * Base for adapters; subclasses supply load() and release(). AdapterToken declares no members.
 */
package app.ads2;

import app.util2.Placeholder;

public abstract class MediationAdapter extends Placeholder {
    public interface AdapterToken {
        ;
    }
    public abstract void release();
    public abstract void load();
}
