package casio.engine.convert;

import casio.engine.core.config.EvaluationConfig;
import casio.expression.tree.Expression;

public class ExpressionPrinter {
    /** The part's text, trimmed, as the graph's parser reads it. */
    public static String print(Expression expression, EvaluationConfig config) {
        return expression.getText().trim();
    }
}
