package casio.expression.tree;

/**
 * An expression as its input text.
 */
public class Expression {
    private final String text;

    public Expression(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
