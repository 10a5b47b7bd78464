package casio.graph.v2.plot;

/**
 * Base interface for graph functions.
 */
public interface GraphFunction extends Renderable {
    /**
     * evaluateDerivative takes x in the same units as evaluate.
     */
    double evaluate(double x);
    double evaluateDerivative(double x);
    String getExpression();
}
