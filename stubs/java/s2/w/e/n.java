// Stand-in for androidx.recyclerview.widget.DiffUtil under its shrunk name s2.w.e.n: hands on to the served recyclerview 1.2 DiffUtil.
package s2.w.e;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

public final class n {
    private n() {
    }

    /** calculateDiff(callback). */
    public static c a(final b_2 callback) {
        return new c(DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return callback.e();
            }

            @Override
            public int getNewListSize() {
                return callback.d();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return callback.b(oldItemPosition, newItemPosition);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return callback.a(oldItemPosition, newItemPosition);
            }
        }), callback.e());
    }

    /** calculateDiff(callback) for a callback written against the served DiffUtil.Callback. */
    public static c a(final DiffUtil.Callback callback) {
        return new c(DiffUtil.calculateDiff(callback), callback.getOldListSize());
    }

    /** DiffUtil.Callback. */
    public abstract static class b_2 {
        /** areContentsTheSame(oldItemPosition, newItemPosition). */
        public abstract boolean a(int oldItemPosition, int newItemPosition);

        /** areItemsTheSame(oldItemPosition, newItemPosition). */
        public abstract boolean b(int oldItemPosition, int newItemPosition);

        /** getNewListSize(). */
        public abstract int d();

        /** getOldListSize(). */
        public abstract int e();
    }

    /** DiffUtil.DiffResult. */
    public static final class c {
        public final DiffUtil.DiffResult real;
        /** The size of the old list (mOldListSize). */
        public final int e;
        /**
         * The old items' statuses (mOldItemStatuses): for an item still in the new list, its new
         * position shifted left by 5 with a non-zero flag in the low 5 bits; 0 for a removed one.
         */
        public final int[] b_4;

        c(DiffUtil.DiffResult real, int oldListSize) {
            this.real = real;
            this.e = oldListSize;
            this.b_4 = new int[oldListSize];
            for (int position = 0; position < oldListSize; position++) {
                int newPosition = real.convertOldPositionToNew(position);
                b_4[position] = newPosition == DiffUtil.DiffResult.NO_POSITION ? 0 : (newPosition << 5) | 1;
            }
        }

        /** dispatchUpdatesTo(callback). */
        public void a(ListUpdateCallback callback) {
            real.dispatchUpdatesTo(callback);
        }
    }

    /** DiffUtil.ItemCallback. */
    public abstract static class d<T> {
        /** areContentsTheSame(oldItem, newItem). */
        public abstract boolean a(T oldItem, T newItem);

        /** areItemsTheSame(oldItem, newItem). */
        public abstract boolean b(T oldItem, T newItem);

        /** The served item callback for these checks. */
        public DiffUtil.ItemCallback<T> served() {
            return new DiffUtil.ItemCallback<T>() {
                @Override
                public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                    return b(oldItem, newItem);
                }

                @Override
                public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                    return a(oldItem, newItem);
                }
            };
        }
    }
}
