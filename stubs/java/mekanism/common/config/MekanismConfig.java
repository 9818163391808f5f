// Stands in for Mekanism's config: the SPS defaults of its general section.
package mekanism.common.config;

import java.util.function.LongSupplier;

public final class MekanismConfig {
    public static final General general = new General();

    public static final class General {
        public final Value spsInputPerAntimatter = new Value(1000);
        public final Value spsOutputTankCapacity = new Value(1000);
    }

    public record Value(long get) implements LongSupplier {
        public long getAsLong() { return get; }
    }
}
