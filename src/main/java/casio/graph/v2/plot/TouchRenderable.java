package casio.graph.v2.plot;

import android.view.MotionEvent;

import casio.graph.v2.GraphView;

/**
 * TouchRenderable is combination of drawing and a touch event
 * Can be passed an instance of the GraphView and a MotionEvent specifying the location of touch event
 * Finally it can get drawn onto the screen too
 */
public interface TouchRenderable extends Renderable {
    /**
     * Called with the touch location. Implementations keep the results for the next draw.
     */
    void onTouch(GraphView gv, MotionEvent ev);
}
