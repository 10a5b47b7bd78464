// Stand-in for the expression parser, which no registry serves under this name. It keeps the
// variables handed to it and hands the parsing on to exp4j (net.objecthunter:exp4j).
package d.a.a.a;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.ValidationResult;

import java.util.ArrayList;
import java.util.List;

public class k {
    private final List<r> variables = new ArrayList<>();

    /** The options are the caller's parser flags; exp4j needs none of them. */
    public k(int options) {
    }

    /** Adds a variable that the expressions parsed from now on may use. */
    public void a(r variable) {
        variables.add(variable);
    }

    /** Parses the text; throws IllegalArgumentException when exp4j refuses it. */
    public d_2 a(String text) {
        final ExpressionBuilder builder = new ExpressionBuilder(text);
        for (r variable : variables)
            builder.variable(variable.a());
        final Expression expression = builder.build();
        final ValidationResult result = expression.validate(false);
        if (!result.isValid())
            throw new IllegalArgumentException(text + ": " + result.getErrors());
        return new d_2(expression, new ArrayList<>(variables), null);
    }
}
