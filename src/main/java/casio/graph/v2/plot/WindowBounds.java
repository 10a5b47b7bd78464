/*
 * The four bounds are final and fixed at construction. The applied flag is the only changing
 * state, so once it is set, later draws leave the view alone even after the user zooms. setWindow
 * takes its arguments as minX, minY, maxX, maxY, unlike the constructor's minX, maxX, minY, maxY
 * order. The Element constructor reads the attribute names saveToXml writes.
 */
package casio.graph.v2.plot;

import android.graphics.Canvas;
import android.graphics.Paint;

import casio.graph.v2.GraphView;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds window bounds of the GraphView, applies them on the first draw
 * and saves them to XML.
 */
public class WindowBounds implements Renderable {
    private final double minX, maxX, minY, maxY;

    private boolean applied = false;

    public static final String TAG = "bounds";

    public WindowBounds(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    public WindowBounds(Element element) {
        this.minX = Double.parseDouble(element.getAttribute("minX"));
        this.maxX = Double.parseDouble(element.getAttribute("maxX"));
        this.minY = Double.parseDouble(element.getAttribute("minY"));
        this.maxY = Double.parseDouble(element.getAttribute("maxY"));
    }

    @Override
    public int getColor() {
        return 0;
    }

    @Override
    public void draw(GraphView gv, Canvas c, boolean touchDown) {
        if (applied) return;
        // The flag is set before setWindow, so a redraw caused by the invalidate below returns
        // early.
        applied = true;

        gv.setWindow(minX, minY, maxX, maxY, 1, 1);
        gv.invalidate();
    }

    @Override
    public void saveToXml(Document document, Element element) {
        Element bounds = document.createElement(TAG);

        bounds.setAttribute("minX", String.valueOf(minX));
        bounds.setAttribute("maxX", String.valueOf(maxX));
        bounds.setAttribute("minY", String.valueOf(minY));
        bounds.setAttribute("maxY", String.valueOf(maxY));

        element.appendChild(bounds);
    }

    @Override
    public Paint getPaint() {
        return null;
    }
}
