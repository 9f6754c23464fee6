// Stand-in for androidx.lifecycle's LiveData (lifecycle-livedata-core, served only as an AAR): holds a value and hands
// each new one to its observers; postValue hands it over on the main thread. Only forever-observers are kept (no
// lifecycle owners).
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private final List<Observer<? super T>> observers = new CopyOnWriteArrayList<>();
    private volatile Object data = NOT_SET;

    @SuppressWarnings("unchecked")
    public void observeForever(Observer<? super T> observer) {
        observers.add(observer);
        Object value = data;
        if (value != NOT_SET) {
            observer.onChanged((T) value);
        }
    }

    /**
     * Unlike androidx LiveData, this accepts calls off the main thread.
     */
    protected void setValue(T value) {
        data = value;
        for (Observer<? super T> observer : observers) {
            observer.onChanged(value);
        }
    }

    protected void postValue(T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }
}
