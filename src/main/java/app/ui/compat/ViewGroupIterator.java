/*
 * Walks a ViewGroup's children in index order, reading the live child count at each step, and can
 * remove the child last returned.
 */
package app.ui.compat;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class ViewGroupIterator implements Iterator {
    public int childIndex;
    public final ViewGroup group;

    public ViewGroupIterator(ViewGroup viewGroup) {
        this.group = viewGroup;
    }

    @Override
    public final boolean hasNext() {
        return this.childIndex < this.group.getChildCount();
    }

    @Override
    public final Object next() {
        // childIndex advances before the read, so a null child past the end throws rather than
        // being returned.
        int n = this.childIndex;
        this.childIndex = n + 1;
        View view = this.group.getChildAt(n);
        if (view != null) {
            return view;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final void remove() {
        // Steps back first, so the next call returns the child that slid into the freed slot: with
        // children A, B, C and B just returned (index 2), removeViewAt(1) drops B and next yields
        // C.
        int n = this.childIndex - 1;
        this.childIndex = n;
        this.group.removeViewAt(n);
    }
}
