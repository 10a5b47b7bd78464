package casio.graph.v2.plot;

public class GraphMath {
    /** True for values that cannot be plotted: NaN and the infinities. */
    public static boolean isInvalid(double value) {
        return Double.isNaN(value) || Double.isInfinite(value);
    }
}
