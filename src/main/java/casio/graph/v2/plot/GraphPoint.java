/*
 * Draws a fixed point as a filled circle of radius 10 pixels and round-trips it through XML under
 * the point tag. Coordinates are kept in graph units and converted through the view on every draw,
 * so setX and setY show on the next draw. The Element constructor reads the x, y and color
 * attributes that saveToXml writes.
 */
package casio.graph.v2.plot;

import android.graphics.Canvas;
import android.graphics.Paint;

import casio.graph.v2.GraphView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.Buffer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GraphPoint implements Renderable {

    protected DataOutputStream dataOutput;
    public File file;
    private StringIndexOutOfBoundsException indexError;
    private Buffer buffer;

    private final Paint paint;
    private double pointX, pointY;

    public static final String TAG = "point";

    private final float radius;

    public GraphPoint(double x, double y, int color) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.radius = 10;

        this.pointX = x;
        this.pointY = y;

        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(color);
        this.paint.setStrokeWidth(radius);
    }

    /**
     * Double.parseDouble reads back the String.valueOf output of saveToXml exactly, including
     * forms such as 1.0E-5 or -2.5.
     */
    public GraphPoint(Element element) {
        this(
                Double.parseDouble(element.getAttribute("x")),
                Double.parseDouble(element.getAttribute("y")),
                Integer.parseInt(element.getAttribute("color"))
        );
    }

    public void setX(double pointX) {
        this.pointX = pointX;
    }

    public void setY(double pointY) {
        this.pointY = pointY;
    }

    @Override
    public int getColor() {
        return this.paint.getColor();
    }

    @Override
    public void draw(GraphView gv, Canvas c, boolean touchDown) {
        // toPixelX and toPixelY yield ints, so the circle centre lands on whole pixels before the
        // float casts.
        final double x = gv.toPixelX(this.pointX);
        final double y = gv.toPixelY(this.pointY);

        c.drawCircle((float) x, (float) y, radius, this.paint);
    }

    @Override
    public Paint getPaint() {
        return this.paint;
    }

    @Override
    public void saveToXml(Document document, Element element) {
        Element point = document.createElement(TAG);
        point.setAttribute("x", String.valueOf(pointX));
        point.setAttribute("y", String.valueOf(pointY));
        point.setAttribute("color", String.valueOf(getColor()));

        element.appendChild(point);
    }

    public double getX() {
        return pointX;
    }

    public double getY() {
        return pointY;
    }

    protected DataInputStream dataInput() {
        return null;
    }

    public Long longValue() {
        return null;
    }

    @Override
    public String toString() {
        return "GraphPoint{" +
                "x=" + pointX +
                ", y=" + pointY +
                '}';
    }
}
