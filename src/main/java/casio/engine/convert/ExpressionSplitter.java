package casio.engine.convert;

import casio.expression.tree.Expression;

import java.util.ArrayList;
import java.util.List;

public class ExpressionSplitter {
    /**
     * The parts of an equation, split at each '=' outside parentheses, in order. An expression
     * without one is its own one part.
     */
    public static List<Expression> split(Expression expression) {
        final String text = expression.getText();
        final List<Expression> parts = new ArrayList<>();
        int depth = 0, start = 0;
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (c == '(') depth++;
            else if (c == ')') depth--;
            else if (c == '=' && depth == 0) {
                parts.add(new Expression(text.substring(start, i)));
                start = i + 1;
            }
        }
        parts.add(new Expression(text.substring(start)));
        return parts;
    }
}
