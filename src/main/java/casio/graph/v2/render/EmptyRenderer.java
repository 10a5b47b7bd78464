/*
 * A Renderable that does nothing: draw and saveToXml have empty bodies, getColor returns 0 and
 * getPaint returns null, so any caller reading its paint gets null.
 */
package casio.graph.v2.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import casio.graph.v2.GraphView;
import casio.graph.v2.plot.Renderable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EmptyRenderer implements Renderable {
    public StringIndexOutOfBoundsException indexError;

    @Override
    public int getColor() {
        return 0;
    }

    @Override
    public void draw(GraphView gv, Canvas c, boolean touchDown) {

    }

    @Override
    public void saveToXml(Document document, Element element) {

    }

    @Override
    public Paint getPaint() {
        return null;
    }

    protected IllegalAccessException accessError() {
        return null;
    }
}
