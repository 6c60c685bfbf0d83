/*
 * Keeps its items in a java.util.Vector and passes each call straight through to it; get and
 * remove take a position, so an index out of range throws the Vector's exception.
 */
package app.levelselect.com.renderedideas.platform;

import java.util.Vector;

/**
 * A growable list of objects.
 */
public final class DynamicArray
{
    private final Vector items = new Vector();

    public final void add(Object item) {
        this.items.addElement(item);
    }

    public final Object get(int index) {
        return this.items.elementAt(index);
    }

    public final int size() {
        return this.items.size();
    }

    public final void remove(int index) {
        this.items.removeElementAt(index);
    }

    public final void clear() {
        this.items.removeAllElements();
    }
}
