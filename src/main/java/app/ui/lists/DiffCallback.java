package app.ui.lists;


import java.util.List;

/**
 * Compares the adapter's current preset messages with a new list.
 */
public class DiffCallback extends s2.w.e.n.b_2 {
    public final BelmeTorAdapter oldAdapter;

    public final List newList;

    public DiffCallback(BelmeTorAdapter oldAdapter, List newList) {
        this.oldAdapter = oldAdapter;
        this.newList = newList;
    }

    /**
     * a and b apply the same Objects.equals test to messages.get(oldPos) and
     * newList.get(newPos), so both give the same answer for any pair.
     */
    @Override
    public boolean a(int oldPos, int newPos) {
        return java.util.Objects.equals(oldAdapter.messages.get(oldPos), newList.get(newPos));
    }

    @Override
    public boolean b(int oldPos, int newPos) {
        return java.util.Objects.equals(oldAdapter.messages.get(oldPos), newList.get(newPos));
    }

    /**
     * d is the new list's size and e the adapter's current size; each oldPos and newPos passed
     * above must be below its own list's size.
     */
    @Override
    public int d() {
        return newList.size();
    }

    @Override
    public int e() {
        return oldAdapter.messages.size();
    }
}
