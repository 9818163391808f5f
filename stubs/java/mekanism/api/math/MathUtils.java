// Stands in for Mekanism's MathUtils: arithmetic that clamps instead of overflowing.
package mekanism.api.math;

public final class MathUtils {
    public static long addClamped(long a, long b) {
        long sum = a + b;
        // It overflowed when both have the same sign and the sum has the other.
        return ((a ^ sum) & (b ^ sum)) < 0 ? (a < 0 ? Long.MIN_VALUE : Long.MAX_VALUE) : sum;
    }

    public static long multiplyClamped(long a, long b) {
        long product = a * b;
        return Math.multiplyHigh(a, b) == product >> 63 ? product : ((a < 0) == (b < 0) ? Long.MAX_VALUE : Long.MIN_VALUE);
    }

    // The cast already saturates at the long range.
    public static long clampToLong(double value) { return (long) value; }
    public static int clampToInt(long value) { return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value)); }
}
