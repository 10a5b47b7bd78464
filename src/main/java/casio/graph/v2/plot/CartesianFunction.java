/*
 * Plots a function of x as a stroked curve on the graph view and stores it in XML under the
 * cartesian tag. Each instance owns a parser object with its own variable x, registered with
 * ParserRegistry. It also holds function and derivative objects, which are rebuilt from each new
 * expression. evaluate and evaluateDerivative both pass x to that shared variable before reading a
 * value. draw samples evaluate once per pixel column, or every third column when touchDown is
 * true.
 */
package casio.graph.v2.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import casio.graph.v2.GraphView;
import casio.graph.v2.ParserRegistry;

import d.a.a.a.r;

import java.io.CharArrayReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.math.BigInteger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CartesianFunction implements GraphFunction {

    public static final String TAG = "cartesian";

    public IllegalArgumentException argumentError;
    public FileOutputStream outputStream;
    public NoSuchFieldException fieldError;

    private final d.a.a.a.k parser;
    private final r variable;

    private d.a.a.a.d_2 function, derivative;

    private final Path path;
    private final Paint paint;

    private String expression;

    /**
     * function and derivative stay null until setExpression runs, so evaluate, evaluateDerivative
     * and draw need an expression first; saveToXml skips such an instance because its expression
     * is null.
     */
    public CartesianFunction(int color) {
        this.parser = new d.a.a.a.k(1598);
        this.variable = new r("x");
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(6);
        this.paint.setColor(color);

        this.parser.a(this.variable);

        ParserRegistry.register(this.parser);
    }

    public CartesianFunction(final String expression, int color) {
        this(color);

        this.expression = expression;
        this.function = this.parser.a(expression);
        this.derivative = this.function.b(this.variable);
    }

    public CartesianFunction(Element element) {
        // saveToXml writes the color with String.valueOf, so a negative ARGB int such as -65536
        // parses back unchanged here.
        this(element.getAttribute("function"), Integer.parseInt(element.getAttribute("color")));
    }

    @Override
    public double evaluate(double x) {
        this.variable.a(x);
        return this.function.b();
    }

    @Override
    public double evaluateDerivative(double x) {
        this.variable.a(x);
        return this.derivative.b();
    }

    @Override
    public int getColor() {
        return this.paint.getColor();
    }

    @Override
    public void draw(GraphView gv, Canvas c, boolean touchDown) {
        // y starts at the value at minX so that the first loop pass already has a lastY for the
        // jump test.
        double lastY, y = evaluate(gv.getMinX());
        final double startX = gv.getMinX(), endX = gv.getMaxX();
        final int width = gv.getWidth();
        boolean first = true;

        this.path.rewind();

        final int increment;

        if (touchDown)
            increment = 3;
        else
            increment = 1;

        for (int i = 0; i < width; i+= increment) {
            final int px = i + 1;
            // px runs from 1 to width, so with width 1080 the first sample is one column right of
            // minX and the last is exactly maxX. With increment 3, only px 1, 4, 7 and so on are
            // sampled.
            double val = startX + px * (endX - startX) / width;
            lastY = y;
            y = evaluate(val);

            // break the path on undefined values and on jumps across the view
            if (GraphMath.isInvalid(y)
                    || (lastY > gv.getMaxY() && y < gv.getMinY())
                    || (lastY < gv.getMinY() && y > gv.getMaxY())) {
                // The next valid sample then starts a new subpath with moveTo instead of drawing a
                // line across the gap.
                first = true;
                continue;
            }

            final int posY = gv.toPixelY(y);

            if (first) {
                this.path.moveTo(px, posY);
                first = false;
            } else {
                this.path.lineTo(px, posY);
            }
        }
        c.drawPath(path, paint);
    }

    public void setExpression(final String expression) {
        // expression is assigned last, so an exception from either call leaves the old string in
        // place.
        this.function = this.parser.a(expression);
        this.derivative = this.function.b(this.variable);
        this.expression = expression;
    }

    @Override
    public String getExpression() {
        return this.expression;
    }

    @Override
    public void saveToXml(Document document, Element element) {
        if (this.expression == null) return;

        Element funcElement = document.createElement(TAG);
        funcElement.setAttribute("function", this.expression);
        funcElement.setAttribute("color", String.valueOf(getColor()));

        element.appendChild(funcElement);
    }

    @Override
    public Paint getPaint() {
        return this.paint;
    }

    public CharArrayReader charReader() {
        return null;
    }

    public FileNotFoundException fileNotFound() {
        return null;
    }

    protected BigInteger bigValue() {
        return null;
    }

    @Override
    public String toString() {
        return "CartesianFunction{" +
                "function=" + function +
                ", derivative=" + derivative +
                ", functionString='" + expression + '\'' +
                '}';
    }
}
