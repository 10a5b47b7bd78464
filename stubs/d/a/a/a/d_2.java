// Stand-in for a parsed expression of the expression parser, which no registry serves under this
// name. exp4j evaluates it; the derivative is taken numerically by central differences.
package d.a.a.a;

import net.objecthunter.exp4j.Expression;

import java.util.List;

public class d_2 {
    private static final double STEP = 1e-6;

    private final Expression expression;
    private final List<r> variables;
    /** The variable this is the derivative by, or null for the expression itself. */
    private final r by;

    d_2(Expression expression, List<r> variables, r by) {
        this.expression = expression;
        this.variables = variables;
        this.by = by;
    }

    /** The value with the variables' current values, or NaN where it is undefined. */
    public double b() {
        if (by == null)
            return evaluate();
        final double x = by.value(), h = STEP * Math.max(1, Math.abs(x));
        by.a(x + h);
        final double above = evaluate();
        by.a(x - h);
        final double below = evaluate();
        by.a(x);
        return (above - below) / (2 * h);
    }

    /** The derivative with respect to the variable. */
    public d_2 b(r variable) {
        return new d_2(expression, variables, variable);
    }

    private double evaluate() {
        for (r variable : variables)
            expression.setVariable(variable.a(), variable.value());
        try {
            return expression.evaluate();
        } catch (ArithmeticException undefined) {
            return Double.NaN;
        }
    }
}
