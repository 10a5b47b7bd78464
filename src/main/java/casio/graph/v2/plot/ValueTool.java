/*
 * Marks the value of a GraphFunction at the last touched position with a dot, a ring and an f(x)=y
 * label. onTouch stores the input, which is x or, for a PolarFunction, an angle, together with the
 * function's value there. draw reads only those cached values. For a PolarFunction, it places the
 * marker by polar conversion of angle and value.
 */
package casio.graph.v2.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import casio.graph.v2.GraphView;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ValueTool implements TouchRenderable {

    private final GraphFunction function;
    private final Paint paint;
    private final Rect textBounds;

    private double pointX, pointY;

    public ValueTool(GraphFunction function) {
        this.textBounds = new Rect();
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
        if (this.function instanceof PolarFunction) {
            // polar functions take the angle of the touched point
            final double y = gv.toGraphY(ev.getY());
            final double x = gv.toGraphX(ev.getX());
            double angle;

            if (x > 0)
                angle = Math.atan(y/x);
            else {
                // atan only covers (−π/2, π/2), so π is added when x is not positive. For example,
                // a touch at (−1, 1) gives atan(−1) = −π/4, plus π, which is 3π/4.
                angle = Math.PI;
                angle += Math.atan(y/x);
            }

            pointX = angle;
        } else {
            pointX = gv.toGraphX(ev.getX());
        }

        pointY = this.function.evaluate(pointX);
    }

    @Override
    public void draw(GraphView gv, Canvas c, boolean touchDown) {
        // Three decimals for the input and four for the value, so 2.71828 shows as 2.718.
        final double shownX = Math.round(pointX * 1000) / 1000.0,
                shownY = Math.round(pointY * 10000) / 10000.0;

        // A polar function's pair is an angle and a radius, so it is placed as a polar point.
        final boolean polar = this.function instanceof PolarFunction;
        final int x = polar ? gv.toPixelXPolar(pointX, pointY) : gv.toPixelX(pointX),
                y = polar ? gv.toPixelYPolar(pointX, pointY) : gv.toPixelY(pointY);

        this.paint.setColor(this.function.getColor());
        // The one paint switches FILL, STROKE, FILL: filled for the 10 px dot, stroked for the 20
        // px ring, then filled again so the label text is solid.
        paint.setStyle(Paint.Style.FILL);

        c.drawCircle(x, y, 10, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        c.drawCircle(x, y, 20, paint);

        this.paint.setStyle(Paint.Style.FILL);
        final String pointText = "f(" + shownX + ")=" + shownY;

        this.paint.getTextBounds(pointText,
                0, pointText.length(),
                textBounds);

        // A baseline at one and a half text heights keeps the label near the top, above the
        // DerivativeTool label at three heights.
        c.drawText(pointText,
                20, textBounds.height() + textBounds.height() / 2,
                paint);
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
