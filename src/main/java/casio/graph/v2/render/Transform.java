/*
 * Declares a mapping from one double to another through apply.
 */
package casio.graph.v2.render;

public interface Transform {
    double apply(double x);
}
