package app.levelselect.com.renderedideas.platform;

import java.util.Vector;

/**
 * A growable list of objects.
 */
public final class DynamicArray
{
    private final Vector items = new Vector();

    public void add(Object item) {
        this.items.addElement(item);
    }

    public Object get(int index) {
        return this.items.elementAt(index);
    }

    public int size() {
        return this.items.size();
    }

    public void remove(int index) {
        this.items.removeElementAt(index);
    }

    public void clear() {
        this.items.removeAllElements();
    }
}
