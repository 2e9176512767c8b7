package app.family.parentalcontrol;

import java.util.List;
import java.util.function.Supplier;

/**
 * Supplier that returns, on every get call, the same list reference it was built with. The list is
 * never copied.
 */
public final class ConstantListSupplier implements Supplier<List<?>>
{
    public final List<?> value;

    public ConstantListSupplier(List<?> value)
    {
        this.value = value;
    }

    @Override
    public final List<?> get()
    {
        return this.value;
    }
}
