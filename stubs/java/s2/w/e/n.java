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
        }), callback.d());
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
        /** The size of the new list. */
        public final int e;

        c(DiffUtil.DiffResult real, int newListSize) {
            this.real = real;
            this.e = newListSize;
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
