package casio.graph.v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import casio.graph.v2.plot.CartesianFunction;
import casio.graph.v2.plot.DerivativeTool;
import casio.graph.v2.plot.GraphFunction;
import casio.graph.v2.plot.ParametricFunction;
import casio.graph.v2.plot.PolarFunction;
import casio.graph.v2.plot.Renderable;
import casio.graph.v2.plot.TouchRenderable;
import casio.graph.v2.plot.ValueTool;
import casio.graph.v2.render.AxisRenderer;

import com.duy.common.log.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Maps the window minX..maxX, minY..maxY onto the view's pixels. Pixel y grows downward, so the y
 * conversions are flipped.
 */
public class GraphView extends View {
    private static final String TAG = "GraphView";
    /**
     * Always starts with an AxisRenderer, in both setup and makeBlankGraph, and it is drawn first
     * so functions appear above the axes.
     */
    private ArrayList<Renderable> graphObjects = new ArrayList<>();
    /**
     * Overlays are drawn after all graph objects and receive every touch event before the view
     * handles it.
     */
    private ArrayList<TouchRenderable> overlays = new ArrayList<>();
    private boolean dragging;
    private double lastX;
    private double lastY;
    private double pinchDistance;

    private double minX = -3, maxX = 3;

    private double minY = -5, maxY = 5;

    private double scaleX = 1, scaleY = 1;

    private boolean smooth = false;

    private boolean showValueTools = false, showDerivativeTools = false, selecting = false;

    public GraphView(Context context) {
        super(context);
        setup(context);
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public GraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    /**
     * Clears to black and then draws graph objects followed by overlays. Later items paint over
     * earlier ones.
     */
    private void drawObjects(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        for (Renderable renderable : graphObjects) {
            renderable.draw(this, canvas, smooth);
        }
        for (TouchRenderable t : overlays) {
            t.draw(this, canvas, smooth);
        }
    }

    /**
     * Checks whether a value tool for the function has already been
     * attached
     *
     * @param function
     *         The function to check
     * @return Whether the value tool has been attached already
     */
    private boolean hasValueToolFor(CartesianFunction function) {
        // Looks for a ValueTool bound to an equal function, so repeated releases never stack a
        // second one for the same function.
        for (TouchRenderable r : overlays) {
            if (r instanceof ValueTool) {
                if (((ValueTool) r).getFunction().equals(function))
                    return true;
            }
        }
        return false;
    }

    private boolean hasDerivativeToolFor(CartesianFunction function) {
        for (TouchRenderable r : overlays) {
            // Looks for a DerivativeTool bound to an equal function, so only one is attached per
            // function.
            if (r instanceof DerivativeTool) {
                if (((DerivativeTool) r).getFunction().equals(function))
                    return true;
            }
        }
        return false;
    }

    /**
     * Converts the pixel movement into window units. With width 600 px and range -3..3, 1 px is
     * 0.01, so dragging 60 px right shifts the window 0.6 left. The y sign is reversed because
     * pixel y grows downward.
     */
    private void dragBy(MotionEvent event) {
        try {
            double xDiff = lastX - event.getX();
            double yDiff = event.getY() - lastY;
            xDiff *= (maxX - minX);
            xDiff /= getWidth();
            yDiff *= (maxY - minY);
            yDiff /= getHeight();
            minX += xDiff;
            maxX += xDiff;
            minY += yDiff;
            maxY += yDiff;
            lastX = event.getX();
            lastY = event.getY();
            invalidate();
        } catch (Throwable e) {
            // Don't worry about it
        }
    }

    /**
     * At construction the width is still 0, so setWindow keeps maxY as given. onSizeChanged
     * corrects it after layout.
     */
    private void setup(Context context) {
        graphObjects.add(new AxisRenderer()); // Add the renderers for the axis
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWindow(-3, -5, 3, 5, 1, 1);
    }

    /**
     * Translates an x representation to a pixel location
     *
     * @param x The graphical double representation
     * @return X in pixels on the graph
     */
    public int toPixelX(double x) {
        // With width 600 and window -3..3, x = 0 gives 300.
        return (int) (getWidth() * (x - minX) / (maxX - minX));
    }

    /**
     * Translates a y representation to a pixel location
     *
     * @param y The graphical double representation
     * @return Y in pixels on the graph
     */
    public int toPixelY(double y) {
        // y = maxY gives pixel 0 and y = minY gives the full height. With height 1000 and -5..5, y
        // = 0 gives 500.
        return (int) (getHeight() - getHeight() * (y - minY) / (maxY - minY));
    }

    public int toPixelXPolar(double t, double dist) {
        // Bring the angle into [-PI, PI] without changing its direction
        while (t > Math.PI)
            t -= 2 * Math.PI;
        while (t < -Math.PI)
            t += 2 * Math.PI;
        // cos and sin are periodic, so the result matches the raw angle. A negative dist lands on
        // the opposite side.
        return toPixelX(dist * Math.cos(t));
    }

    public int toPixelYPolar(double t, double dist) {
        // Bring the angle into [-PI, PI] without changing its direction
        while (t > Math.PI)
            t -= 2 * Math.PI;
        while (t < -Math.PI)
            t += 2 * Math.PI;
        return toPixelY(dist * Math.sin(t));
    }

    /**
     * Removes all graph objects and overlays
     */
    public void makeBlankGraph() {
        if (DebugLog.DEBUG)
            DebugLog.debug(TAG, "makeBlankGraph() called");
        // Clears objects, overlays and the tool modes, but keeps the current window.
        graphObjects.clear();
        overlays.clear();
        showValueTools = false;
        showDerivativeTools = false;
        selecting = false;
        graphObjects.add(new AxisRenderer());
        invalidate();
    }

    public void addGraphObject(Renderable object) {
        // postInvalidate lets this be called from a non-UI thread.
        graphObjects.add(object);
        postInvalidate();
    }

    /**
     * Toggles whether this graph is showing value finders
     *
     * @param value Whether the value finders should be shown
     * @return True if the value finders can be shown
     */
    public boolean showValueTools(boolean value) {
        // Turning off removes only ValueTool overlays. Turning on arms selecting, so the next
        // release attaches a tool. Without any CartesianFunction it returns false and the mode
        // stays off.
        if (!value) {
            Iterator<TouchRenderable> iterator = overlays.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof ValueTool)
                    iterator.remove();
            }
        }
        boolean result = false;
        if ((value) && hasCartesian()) {
            result = true;
            showValueTools = true;
            selecting = true;
        } else {
            showValueTools = false;
        }
        postInvalidate();
        return result;
    }

    public double toGraphX(float x) {
        // Inverse of toPixelX. With width 600 and -3..3, pixel 300 maps to 0.
        return x / getWidth() * (maxX - minX) + minX;
    }

    public double toGraphY(float y) {
        // Inverse of toPixelY, flipped the same way.
        return (getHeight() - y) * (maxY - minY) / getHeight() + minY;
    }

    /**
     * Checks whether there is a cartesian represented in the graph objects for
     * the window
     *
     * @return Whether the graphs contain a cartesian function
     */
    public boolean hasCartesian() {
        for (Renderable r : graphObjects)
            if (r instanceof CartesianFunction)
                return true;
        return false;
    }

    /**
     * Toggles whether this graph is showing tangent finders
     *
     * @param value Whether the tangent finders should be shown
     * @return True if the tangent finders can be shown
     */
    public boolean showDerivativeTools(boolean value) {
        if (!value) {
            // Turning off removes only DerivativeTool overlays, and turning on follows the same
            // rules as showValueTools.
            Iterator<TouchRenderable> iterator = overlays.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof DerivativeTool)
                    iterator.remove();
            }
        }
        boolean result = false;
        if ((value) && hasCartesian()) {
            result = true;
            showDerivativeTools = true;
            selecting = true;
        } else {
            showDerivativeTools = false;
        }
        postInvalidate();
        return result;
    }

    /**
     * Resets the window to its default bounds
     */
    public void resetWindow() {
        setWindow(-3, -5, 3, 5, 1, 1);
        postInvalidate();
    }

    /**
     * Changes the scale and the borders of the window
     *
     * @param minX The new leftmost value shown on the graph
     * @param minY The new bottommost value shown on the graph
     * @param maxX The new rightmost value shown on the graph
     * @param maxY The new topmost value shown on the graph
     * @param tx   The new horizontal scale
     * @param ty   The new vertical scale
     */
    public void setWindow(double minX, double minY, double maxX, double maxY, double tx, double ty) {
        // Once the width is known, the maxY argument is ignored and recomputed so one unit spans
        // equal pixels on both axes. With width 600, height 1000 and x -3..3, maxY = minY +
        // 6/600*1000 = minY + 10.
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        if (getWidth() > 0)
            this.maxY = minY + (maxX - minX) / getWidth() * getHeight();
        else
            this.maxY = maxY;
        this.scaleX = tx;
        this.scaleY = ty;
        postInvalidate();
    }

    /**
     * Changes the domain of all parametric functions
     *
     * @param startT The start of the valid domain
     * @param endT   The end of the valid domain
     */
    public void setParamBounds(double startT, double endT) {
        for (Renderable r : graphObjects) {
            if (r instanceof ParametricFunction) {
                ((ParametricFunction) r).setStartT(startT);
                ((ParametricFunction) r).setEndT(endT);
            }
        }
    }

    /**
     * Changes the domain of all polar functions
     *
     * @param start The start of the valid domain
     * @param end   The end of the valid domain
     */
    public void setPolarBounds(double start, double end) {
        for (Renderable r : graphObjects) {
            if (r instanceof PolarFunction) {
                ((PolarFunction) r).setStartAngle(start);
                ((PolarFunction) r).setEndAngle(end);
            }
        }
    }

    /**
     * Changes the x and y bounds and the scale by the given factor
     *
     * @param factor How much the change should occur
     * @return True if the operation suceeded
     */
    public boolean zoom(double factor) {
        if (DebugLog.DEBUG)
            DebugLog.debug(TAG, "zoom() called with: factor = [" + factor + "]");
        final double inputXRange = maxX - minX;
        final double inputYRange = maxY - minY;
        // Below a 0.0001 range, zooming in is refused. Above 1,000,000, zooming out is refused.
        // Both refusals return false with the window unchanged.
        if (Math.min(inputXRange, inputYRange) < 0.0001) { // Do not let the graph shrink too much
            if (factor < 0) {
                invalidate();
                return false;
            }
        } else if (Math.max(inputXRange, inputYRange) > 1000000) { // This is too much
            if (factor > 0) {
                invalidate();
                return false;
            }
        }
        // The center stays fixed. A positive factor widens the window and a negative one narrows
        // it: a range of 6 with factor 0.5 grows by 1.5 on each side to -4.5..4.5. A factor of -1
        // or less collapses or inverts the window.
        maxX += inputXRange * factor / 2;
        minX -= inputXRange * factor / 2;
        minY -= inputYRange * factor / 2;
        maxY += inputYRange * factor / 2; // Extend outward, whether positive or negative
        // Scales grow by the same factor, so each one is multiplied by 1 + factor.
        scaleX += scaleX * factor;
        scaleY += scaleY * factor;
        invalidate();
        return true;
    }

    /**
     * Calculates the distance between two fingers on a multi-touch screen
     *
     * @param e The motion event
     * @return The distance between both fingers's X and Y coordinates, or
     * Double.NaN if they weren't found
     */
    public double pinchSpan(MotionEvent e) {
        try {
            // Needs at least two pointers. With fewer, the lookup throws and NaN is returned, and
            // NaN then fails the pinch threshold.
            float x = e.getX(0) - e.getX(1);
            float y = e.getY(0) - e.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } catch (Throwable e2) { // Something failed
            return Double.NaN;
        }
    }

    public boolean isShowingValueTools() {
        return showValueTools;
    }

    public boolean isShowingDerivativeTools() {
        return showDerivativeTools;
    }

    public Bitmap getBitmap() {
        // RGB_565 has no alpha channel. The view must be laid out first, because a zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawObjects(canvas);
        return bitmap;
    }

    public ArrayList<Renderable> getGraphObjects() {
        // Returns the live list, so changes the caller makes appear on the next draw.
        return graphObjects;
    }

    public double getMaxX() {
        return maxX;
    }

    public double getMaxY() {
        return maxY;
    }

    public double getMinX() {
        return minX;
    }

    public double getMinY() {
        return minY;
    }

    public double[] getWindowAndScale() {
        // The order is minX, maxX, minY, maxY, scaleX, scaleY, which differs from the parameter
        // order of setWindow.
        return new double[]{minX, maxX, minY, maxY, scaleX, scaleY};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawObjects(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reapplies the window with the real size so maxY keeps the axes equally scaled.
        setWindow(minX, minY, maxX, maxY, scaleX, scaleY);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!overlays.isEmpty()) {
            for (TouchRenderable renderable : overlays) {
                renderable.onTouch(this, event);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) { // Pressing
            if (!showValueTools && !showDerivativeTools) {
                if (event.getPointerCount() == 2) { // Pinching
                    pinchDistance = pinchSpan(event);
                    return true;
                } else { // Must be a drag command
                    dragging = true;
                    lastX = event.getX(0);
                    lastY = event.getY(0);
                    return true;
                }
            } else {
                invalidate();
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) { // Dragging
            if (!showValueTools && !showDerivativeTools) {
                if (event.getPointerCount() == 2) { // Pinching
                    final double distance = pinchSpan(event);
                    // Both spans must exceed (width + height) / 10 in integer pixels, for example
                    // 160 for 600 by 1000. The factor is (old - new) / old, so spreading from 200
                    // to 250 gives -0.25 and zooms in. After a release pinchDistance is -1, so the
                    // first move only records the span.
                    if (distance > (getWidth() + getHeight()) / 10 && pinchDistance > (getWidth() + getHeight()) / 10) { // To prevent the graph from flipping when touched a size too
                        // small
                        zoom((pinchDistance - distance) / pinchDistance);
                    }
                    pinchDistance = distance;
                    // Stops the drag so that lifting one finger does not make the window jump.
                    dragging = false;
                } else if (dragging) {
                    dragBy(event);
                }
                // smooth is true only while panning or pinching and is passed to every draw call.
                this.smooth = true;
                return true;
            } else {
                this.smooth = false;

                if (!selecting) {
                    invalidate();
                }
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) { // Released, not dragging
            pinchDistance = -1;
            dragging = false;
            this.smooth = false;
            if (selecting) {
                // Every GraphFunction is evaluated at the touch x, and the smallest vertical gap
                // wins, with ties keeping the earlier one. A NaN value never compares smaller, so
                // it is never chosen.
                final double x = toGraphX(event.getX());
                final double y = toGraphY(event.getY());
                double closest = Double.MAX_VALUE;
                CartesianFunction closestFunction = null;
                for (Renderable r : graphObjects) {
                    if (r instanceof GraphFunction) {
                        double yDiff = Math.abs(((GraphFunction) r).evaluate(x) - y);
                        if (closest > yDiff) {
                            closest = yDiff;
                            closestFunction = (CartesianFunction) r;
                        }
                    }
                }
                if (closestFunction != null) {
                    if (showValueTools) {
                        if (!hasValueToolFor(closestFunction)) {
                            ValueTool valueTool = new ValueTool(closestFunction);
                            overlays.add(valueTool);
                            valueTool.onTouch(this, event);
                        }
                    }
                    if (showDerivativeTools) {
                        if (!hasDerivativeToolFor(closestFunction)) {
                            DerivativeTool derivativeTool = new DerivativeTool(
                                    closestFunction);
                            overlays.add(derivativeTool);
                            derivativeTool.onTouch(this, event);
                        }
                    }
                }
            }
            // selecting is cleared after one release, so each arming attaches tools at most once.
            selecting = false;
            invalidate();
        }
        // Release and every other unhandled action return false.
        return false;
    }
}
