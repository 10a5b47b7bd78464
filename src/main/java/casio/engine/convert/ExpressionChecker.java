package casio.engine.convert;

import casio.expression.tree.Expression;

public class ExpressionChecker {
    /** Throws IllegalArgumentException for an empty part or parentheses that don't balance. */
    public static void check(Expression expression) {
        final String text = expression.getText();
        if (text.trim().isEmpty())
            throw new IllegalArgumentException("Empty expression");
        int depth = 0;
        for (int i = 0; i < text.length() && depth >= 0; i++) {
            if (text.charAt(i) == '(') depth++;
            else if (text.charAt(i) == ')') depth--;
        }
        if (depth != 0)
            throw new IllegalArgumentException("Unbalanced parentheses: " + text);
    }
}
