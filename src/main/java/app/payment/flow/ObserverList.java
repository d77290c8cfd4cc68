/*
 * Lazy initializer that creates the state manager's observer list as a new empty ArrayList.
 * addObserver fills it and notifyObservers reads it.
 */
package app.payment.flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ObserverList
extends Lambda<List<StateObserver>>
implements Function0<List<StateObserver>> {
    public static final ObserverList INSTANCE = new ObserverList();

    public ObserverList() {
        super(0);
    }

    @Override
    public List<StateObserver> invoke() {
        return new ArrayList<StateObserver>();
    }
}
