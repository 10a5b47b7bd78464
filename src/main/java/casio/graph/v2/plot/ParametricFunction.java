/*
 * Plots a curve given by separate x(t) and y(t) expressions over a t range, drawn as a stroked
 * Path and stored under the parametric tag. Like CartesianFunction, it owns a parser object with a
 * variable, here named t, registered with ParserRegistry. evaluateX and evaluateY both pass t to
 * that shared variable before reading paramX or paramY. draw samples t evenly from startT to endT
 * and breaks the path at invalid values or jumps across the view. saveToXml also writes a variable
 * attribute, which the Element constructor does not read.
 */
package casio.graph.v2.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import casio.graph.v2.GraphView;
import casio.graph.v2.ParserRegistry;

import d.a.a.a.r;

import java.nio.FloatBuffer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ParametricFunction implements Renderable {
    protected OutOfMemoryError outOfMemoryError;
    protected StackTraceElement stackTraceElement;
    private d.a.a.a.d_2 paramX, paramY;
    private double startT, endT;
    private final Paint paint;
    private final Path path;
    private final d.a.a.a.k parser;
    private final r variable;
    private String functionYString, functionXString;

    public static final String TAG = "parametric";

    public ParametricFunction(int color, String functionX, String functionY, double startT, double endT) {
        this(color);

        this.startT = startT;
        this.endT = endT;

        setFunctionX(functionX);
        setFunctionY(functionY);
    }

    /**
     * Defaults the range to t in [−20, 20]. paramX and paramY stay null until setFunctionX and
     * setFunctionY run, so draw needs both first. saveToXml skips the instance while either string
     * is null.
     */
    public ParametricFunction(int color) {
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.parser = new d.a.a.a.k(1598);
        this.variable = new r("t");
        this.startT = -20;
        this.endT = 20;

        this.parser.a(this.variable);
        ParserRegistry.register(this.parser);

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(5);
        this.paint.setColor(color);
    }

    /**
     * The start of the range comes from the attribute spelled starT, the same name saveToXml
     * writes.
     */
    public ParametricFunction(Element element) {
        this(
                Integer.parseInt(element.getAttribute("color")),
                element.getAttribute("functionX"),
                element.getAttribute("functionY"),
                Double.parseDouble(element.getAttribute("starT")),
                Double.parseDouble(element.getAttribute("endT"))
        );
    }

    private double evaluateX(double t) {
        this.variable.a(t);
        return this.paramX.b();
    }

    private double evaluateY(double t) {
        this.variable.a(t);
        return this.paramY.b();
    }

    private FloatBuffer vertexBuffer() {
        return null;
    }

    @Override
    public int getColor() {
        return this.paint.getColor();
    }

    public void setStartT(double t) {
        this.startT = t;
    }

    @Override
    public void draw(GraphView gv, Canvas c, boolean touchDown) {
        // x and y start at the values at startT so that the first pass has previous values for the
        // jump tests; the loop then evaluates startT again.
        double ly, y = evaluateY(this.startT), lx, x = evaluateX(this.startT);

        this.path.rewind();
        boolean first = true;

        final int amt = touchDown ? 200 : 300;
        // From -20 to 20 with 300 samples, inc is 40 / 300 ≈ 0.133. With endT at or below startT,
        // the loop body never runs.
        double inc = (endT - startT) / amt;

        // If startT or endT is NaN, inc is NaN and inc > 0 is false, so nothing is drawn. The jump
        // tests inside check x as well as y, because a parametric curve can cross the view in
        // either direction.
        for (double t = startT; inc > 0 && t <= endT; t += inc) {
            ly = y;
            lx = x;

            x = evaluateX(t);
            y = evaluateY(t);

            // break the path on undefined values and on jumps across the view
            if (GraphMath.isInvalid(x) || GraphMath.isInvalid(y)
                    || (lx > gv.getMaxX() && x < gv.getMinX())
                    || (lx < gv.getMinX() && x > gv.getMaxX())
                    || (ly > gv.getMaxY() && y < gv.getMinY())
                    || (ly < gv.getMinY() && y > gv.getMaxY())
                    ) {
                first = true;
                continue;
            }

            final int _x = gv.toPixelX(x);
            final int _y = gv.toPixelY(y);

            if (first) {
                this.path.moveTo(_x,_y);
                first = false;
                continue;
            }

            this.path.lineTo(_x, _y);
        }
        c.drawPath(path, paint);
    }

    /**
     * paramX is replaced before the string, so if the parser call throws, both keep their old
     * values; setFunctionY follows the same order.
     */
    public void setFunctionX(String functionX) {
        this.paramX = this.parser.a(functionX);
        this.functionXString = functionX;
    }

    public void setFunctionY(String functionY) {
        this.paramY = this.parser.a(functionY);
        this.functionYString = functionY;
    }

    public void setEndT(double t) {
        this.endT = t;
    }

    @Override
    public void saveToXml(Document document, Element element) {
        if (this.functionXString == null || this.functionYString == null)
            return;

        Element func = document.createElement(TAG);

        func.setAttribute("functionX", this.functionXString);
        func.setAttribute("functionY", this.functionYString);
        func.setAttribute("variable", this.variable.a());
        func.setAttribute("color", String.valueOf(getColor()));
        func.setAttribute("starT", String.valueOf(startT));
        func.setAttribute("endT", String.valueOf(endT));

        element.appendChild(func);
    }

    public String getFunctionX() {
        return this.functionXString;
    }

    public String getFunctionY() {
        return this.functionYString;
    }

    public double getStartT() {
        return this.startT;
    }

    public double getEndT() {
        return this.endT;
    }

    protected Byte byteValue() {
        return null;
    }

    @Override
    public Paint getPaint() {
        return this.paint;
    }

    @Override
    public String toString() {
        return "ParametricFunction{" +
                "variable=" + variable +
                ", functionYString='" + functionYString + '\'' +
                ", functionXString='" + functionXString + '\'' +
                ", paramX=" + paramX +
                ", paramY=" + paramY +
                ", startT=" + startT +
                ", endT=" + endT +
                '}';
    }
}
