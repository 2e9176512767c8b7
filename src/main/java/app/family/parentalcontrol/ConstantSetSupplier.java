package app.family.parentalcontrol;

import java.util.Set;
import java.util.function.Supplier;

/**
 * Supplier that returns, on every get call, the same set reference it was built with. The set is
 * never copied.
 */
public final class ConstantSetSupplier implements Supplier<Set<?>>
{
    public final Set<?> value;

    public ConstantSetSupplier(Set<?> value)
    {
        this.value = value;
    }

    @Override
    public final Set<?> get()
    {
        return this.value;
    }
}
