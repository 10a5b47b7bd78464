/*
 * Draws the tangent line of a GraphFunction at the last touched x and labels it with the slope.
 * onTouch converts the touch x to graph units and caches the function value and derivative there.
 * draw only reads those cached values. Before any touch, all three are 0, so it draws a flat line
 * through the origin labelled at x 0.
 */
package casio.graph.v2.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import casio.graph.v2.GraphView;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DerivativeTool implements Renderable, TouchRenderable {
    protected InstantiationError instantiationError;
    protected ThreadLocal threadLocal;
    public IllegalStateException stateError;
    private final Rect textBounds = new Rect();
    private GraphFunction function;
    private Paint paint;
    private double pointX, pointY, derivative;
    private Integer precision;

    public DerivativeTool(GraphFunction function) {
        this.function = function;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setTextSize(40);
    }

    @Override
    public int getColor() {
        return this.function.getColor();
    }

    @Override
    public void onTouch(GraphView gv, MotionEvent ev) {
        this.pointX = gv.toGraphX(ev.getX());
        this.pointY = this.function.evaluate(this.pointX);
        this.derivative = this.function.evaluateDerivative(pointX);
    }

    @Override
    public void draw(GraphView gv, Canvas c, boolean touchDown) {
        this.paint.setStrokeWidth(5);
        this.paint.setColor(this.function.getColor());

        // Rounds x to three decimals and the slope to four, so x 1.23456 shows as 1.235 and slope
        // 0.123456 as 0.1235.
        final double shownX = Math.round(pointX * 1000) / 1000.0;
        final double shownYPrime = Math.round(derivative * 10000) / 10000.0;

        // tangent line through the touched point, clipped to the horizontal range of the view
        final int startY = gv.toPixelY(pointY + (gv.getMinX() - pointX) * derivative);
        final int endY = gv.toPixelY(pointY + (gv.getMaxX() - pointX) * derivative);

        // Ends are the tangent y = pointY + (x − pointX)·derivative at minX and maxX. For example,
        // point (1, 1) with slope 2 on x in [−5, 5] gives −11 and 9, mapped to pixels at column 0
        // and the view width.
        c.drawLine(0, startY, gv.getWidth(), endY, this.paint);

        final String derivativeText = "f'(" + shownX + ")=" + shownYPrime;

        this.paint.getTextBounds(
                derivativeText,
                0, derivativeText.length(),
            textBounds);

        // The baseline sits three text heights down, which is below the ValueTool label at one and
        // a half heights.
        c.drawText(
                derivativeText,
                20, textBounds.height() * 3,
                paint
        );
    }

    @Override
    public void saveToXml(Document document, Element element) {

    }

    @Override
    public Paint getPaint() {
        return this.paint;
    }

    public GraphFunction getFunction() {
        return this.function;
    }
}
