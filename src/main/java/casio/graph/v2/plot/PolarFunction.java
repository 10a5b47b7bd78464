package casio.graph.v2.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import casio.graph.v2.GraphView;
import casio.graph.v2.ParserRegistry;

import d.a.a.a.r;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Plots r = f(t) for the angle t from startAngle to endAngle, using 300 samples, or 200 while
 * touched.
 */
public class PolarFunction implements Renderable {
    public static final String TAG = "polar";

    private final d.a.a.a.k parser;
    private final r variable;
    private final Path path;
    private final Paint paint;
    private d.a.a.a.d_2 function;
    private String expression;
    private double startAngle, endAngle;

    public PolarFunction(int color) {
        this.parser = new d.a.a.a.k(1598);
        this.variable = new r("t");
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Default angle range when none is given.
        this.startAngle = 0;
        this.endAngle = 2 * Math.PI;

        this.parser.a(this.variable);
        ParserRegistry.register(this.parser);

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(5);
        this.paint.setColor(color);
    }

    public PolarFunction(Element element) {
        this(Integer.parseInt(element.getAttribute("color")));
        setExpression(element.getAttribute("function"));
        this.startAngle = Double.parseDouble(element.getAttribute("startAngle"));
        this.endAngle = Double.parseDouble(element.getAttribute("endAngle"));
    }

    private double evaluate(double t) {
        this.variable.a(t);
        return this.function.b();
    }

    @Override
    public int getColor() {
        return this.paint.getColor();
    }

    @Override
    public void draw(GraphView gv, Canvas c, boolean touchDown) {
        this.path.rewind();
        boolean first = true;

        final int amt = touchDown ? 200 : 300;
        final double inc = (endAngle - startAngle) / amt;

        for (double t = startAngle; inc > 0 && t <= endAngle; t += inc) {
            final double dist = evaluate(t);

            // break the path on undefined values
            if (GraphMath.isInvalid(dist)) {
                first = true;
                continue;
            }

            final int x = gv.toPixelXPolar(t, dist);
            final int y = gv.toPixelYPolar(t, dist);

            if (first) {
                this.path.moveTo(x, y);
                first = false;
            } else {
                this.path.lineTo(x, y);
            }
        }
        c.drawPath(path, paint);
    }

    public void setExpression(String expression) {
        this.function = this.parser.a(expression);
        this.expression = expression;
    }

    public String getExpression() {
        return this.expression;
    }

    public void setStartAngle(double startAngle) {
        this.startAngle = startAngle;
    }

    public void setEndAngle(double endAngle) {
        this.endAngle = endAngle;
    }

    @Override
    public void saveToXml(Document document, Element element) {
        // The color-only constructor leaves the expression null, so such an instance writes
        // nothing.
        if (this.expression == null) return;

        Element func = document.createElement(TAG);
        func.setAttribute("function", this.expression);
        func.setAttribute("color", String.valueOf(getColor()));
        func.setAttribute("startAngle", String.valueOf(startAngle));
        func.setAttribute("endAngle", String.valueOf(endAngle));

        element.appendChild(func);
    }

    @Override
    public Paint getPaint() {
        return this.paint;
    }
}
