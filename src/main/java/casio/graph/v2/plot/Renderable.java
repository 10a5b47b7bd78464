/*
 * Sets out what every plotted item offers: a color, drawing onto a canvas through the view's
 * coordinate mapping, writing itself into an XML element, and its paint.
 */
package casio.graph.v2.plot;

import android.graphics.Canvas;
import android.graphics.Paint;

import casio.graph.v2.GraphView;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base interface for all renderable objects.
 */
public interface Renderable {
    int getColor();
    void draw(GraphView gv, Canvas c, boolean touchDown);
    void saveToXml(Document document, Element element);
    Paint getPaint();
}
