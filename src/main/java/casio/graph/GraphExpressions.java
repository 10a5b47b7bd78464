package casio.graph;

import casio.engine.convert.ExpressionChecker;
import casio.engine.convert.ExpressionPrinter;
import casio.engine.convert.ExpressionSplitter;
import casio.engine.core.config.AngleUnit;
import casio.engine.core.config.EvaluationConfig;
import casio.expression.tree.Expression;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts the parts of an equation into strings ready to be graphed
 */
public class GraphExpressions
{
	/**
	 * Returns one printed string per part from the splitter, in split order. If check throws for
	 * any part, the whole call ends with no result. Settings are applied to the object returned by
	 * copy(), not to engine.
	 */
	public static String[] evaluateAll(Expression exp, EvaluationConfig engine)
	{
		// Evaluate with "x" as the variable and angles in radians
		final EvaluationConfig config = engine.copy().withVariables(new String[] { "x" });
		config.setAngleUnit(AngleUnit.RADIAN);
		final List<String> strs = new ArrayList<String>();

		for (Expression expression : ExpressionSplitter.split(exp))
		{
			ExpressionChecker.check(expression);

			strs.add(ExpressionPrinter.print(expression, config));

		}
		return strs.toArray(new String[strs.size()]);
	}

	public Math getMath()
	{
		return null;
	}

	private String getText()
	{
		return null;
	}

	protected OutputStreamWriter writer;

}
