package casio.graph.v2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.TextView;

import casio.docs.model.DocumentItem;
import casio.graph.GraphXmlReader;
import casio.graph.v2.plot.CartesianFunction;
import casio.graph.v2.plot.GraphPoint;
import casio.graph.v2.plot.Renderable;

import com.tool.calculator.casio.fx991.es.plus.R;
import com.tool.calculator.casio.fx991.es.plus.document.DocumentActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GraphScreenTest {
    static final int RED = 0xFFF44336, BLUE = 0xFF03A9F4, GREEN = 0xFF4CAF50, PURPLE = 0xFF9C27B0;

    /** Opens the graph screen on a document holding the given elements, or on none. */
    static GraphActivity open(String elements) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GraphActivity.class);
        if (elements != null) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "test.xml");
            Files.write(file.toPath(), ("<document>" + elements + "</document>").getBytes("UTF-8"));
            intent.putExtra(GraphActivity.EXTRA_DOCUMENT_FILE, file.getAbsolutePath());
        }
        GraphActivity activity = Robolectric.buildActivity(GraphActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static GraphView graph(GraphActivity activity) {
        return activity.findViewById(R.id.graph_view);
    }

    /** Draws the view twice, as the screen does when bounds change the window; keeps the text. */
    static Bitmap draw(GraphView view, final List<String> texts) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        };
        view.draw(canvas);
        texts.clear();
        view.draw(canvas);
        return bitmap;
    }

    /** Whether the colour is drawn within two pixels of the graph point. */
    static boolean drawnAt(Bitmap bitmap, GraphView view, double x, double y, int color) {
        int px = view.toPixelX(x), py = view.toPixelY(y);
        for (int i = px - 2; i <= px + 2; i++)
            for (int j = py - 2; j <= py + 2; j++)
                if (i >= 0 && j >= 0 && i < bitmap.getWidth() && j < bitmap.getHeight() && bitmap.getPixel(i, j) == color)
                    return true;
        return false;
    }

    static void touch(GraphView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void opensTheDocumentAndDrawsEachObjectInItsColour() throws Exception {
        // The parametric document range 0..1 gives way to the settings' -20..20.
        GraphActivity activity = open("<bounds minX='-4' maxX='4' minY='-6' maxY='6'/>"
                + "<cartesian function='x/2+2' color='" + RED + "'/>"
                + "<polar function='2' color='" + BLUE + "' startAngle='0' endAngle='1'/>"
                + "<parametric functionX='t' functionY='-3' starT='0' endT='1' color='" + GREEN + "'/>"
                + "<point x='3' y='4' color='" + PURPLE + "'/>");
        assertEquals("Graph (Pro)", activity.getSupportActionBar().getTitle());
        GraphView view = graph(activity);
        List<String> texts = new ArrayList<>();
        Bitmap bitmap = draw(view, texts);

        assertEquals(-4, view.getMinX(), 1e-9);
        assertEquals(4, view.getMaxX(), 1e-9);
        assertEquals(-6, view.getMinY(), 1e-9);
        assertTrue(texts.contains("2"));
        assertTrue(drawnAt(bitmap, view, -2, 1, RED));
        assertTrue(drawnAt(bitmap, view, -2, 0, BLUE));
        assertTrue(drawnAt(bitmap, view, -2, -3, GREEN));
        assertTrue(drawnAt(bitmap, view, 3, 4, PURPLE));
        assertFalse(drawnAt(bitmap, view, 2, -2, RED));
        assertEquals(new File(activity.getFilesDir(), "test.xml").getAbsolutePath(),
                PreferenceManager.getDefaultSharedPreferences(activity).getString(GraphActivity.EXTRA_DOCUMENT_FILE, null));
    }

    @Test
    public void withoutAPathOpensTheRememberedDocumentElseDefault() throws Exception {
        File defaults = new File(RuntimeEnvironment.getApplication().getFilesDir(), "graph/Default.xml");
        defaults.getParentFile().mkdirs();
        Files.write(defaults.toPath(), "<document><point x='1' y='1' color='1'/></document>".getBytes("UTF-8"));
        assertTrue(graph(open(null)).getGraphObjects().get(1) instanceof GraphPoint);

        open("<cartesian function='x' color='1'/>");
        assertTrue(graph(open(null)).getGraphObjects().get(1) instanceof CartesianFunction);
    }

    @Test
    public void dragMovesTheWindowAndResetRestoresIt() throws Exception {
        GraphActivity activity = open("");
        GraphView view = graph(activity);
        double unit = 6.0 / view.getWidth();
        touch(view, MotionEvent.ACTION_DOWN, 300, 500);
        touch(view, MotionEvent.ACTION_MOVE, 400, 450);
        touch(view, MotionEvent.ACTION_UP, 400, 450);
        assertEquals(-3 - 100 * unit, view.getMinX(), 1e-9);
        assertEquals(-5 - 50 * unit, view.getMinY(), 1e-9);

        shadowOf(activity).clickMenuItem(R.id.action_reset_window);
        assertArrayEquals(new double[]{-3, 3, -5, -5 + unit * view.getHeight(), 1, 1}, view.getWindowAndScale(), 1e-9);
    }

    @Test
    public void pinchZoomsAboutTheCentreWithinTheLimits() throws Exception {
        GraphView view = graph(open(""));
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        for (float span : new float[]{300, 450}) {
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            coords[0].x = 360 - span / 2;
            coords[1].x = 360 + span / 2;
            coords[0].y = coords[1].y = 500;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // Spreading from 300 to 450 pixels is a factor of -0.5: the window halves about its centre.
        assertEquals(-1.5, view.getMinX(), 1e-9);
        assertEquals(1.5, view.getMaxX(), 1e-9);

        view.setWindow(0, 0, 0.00005, 0.00005, 1, 1);
        assertFalse(view.zoom(-0.5));
        assertTrue(view.zoom(0.5));
        view.setWindow(-1e6, -1e6, 1e6, 1e6, 1, 1);
        assertFalse(view.zoom(0.5));
        assertTrue(view.zoom(-0.5));
    }

    @Test
    public void traceAttachesATangentLineAndTogglesOff() throws Exception {
        assertTool(R.id.action_trace, R.id.action_tangent, "f'(1.0)=1.0");

        // At a zero slope the tangent runs level through the touched valley (0, -1).
        GraphActivity activity = open("<cartesian function='x^2-1' color='" + RED + "'/>");
        GraphView view = graph(activity);
        shadowOf(activity).clickMenuItem(R.id.action_trace);
        touch(view, MotionEvent.ACTION_DOWN, view.toPixelX(0), view.toPixelY(-1));
        touch(view, MotionEvent.ACTION_UP, view.toPixelX(0), view.toPixelY(-1));
        Bitmap bitmap = draw(view, new ArrayList<String>());
        assertTrue(drawnAt(bitmap, view, -2.9, -1, RED));
        assertTrue(drawnAt(bitmap, view, 2.9, -1, RED));
    }

    @Test
    public void tangentAttachesADotWithTheValueAndTogglesOff() throws Exception {
        assertTool(R.id.action_tangent, R.id.action_trace, "f(1.0)=1.0");
    }

    private void assertTool(int item, int otherItem, String label) throws Exception {
        shadowOf(open("<point x='0' y='0' color='1'/>")).clickMenuItem(item);
        assertEquals("No cartesian function found", ShadowToast.getTextOfLatestToast());

        GraphActivity activity = open("<cartesian function='x' color='" + RED + "'/>");
        GraphView view = graph(activity);
        List<String> texts = new ArrayList<>();
        shadowOf(activity).clickMenuItem(item);
        assertEquals("Tap a function", ShadowToast.getTextOfLatestToast());
        touch(view, MotionEvent.ACTION_DOWN, view.toPixelX(1), view.toPixelY(1));
        touch(view, MotionEvent.ACTION_UP, view.toPixelX(1), view.toPixelY(1));
        draw(view, texts);
        assertTrue(texts.toString(), texts.contains(label));

        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(otherItem);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(view.isShowingValueTools() && view.isShowingDerivativeTools());
        draw(view, texts);
        assertTrue(texts.contains(label));

        shadowOf(activity).clickMenuItem(item);
        assertFalse(view.isShowingValueTools() || view.isShowingDerivativeTools());
        draw(view, texts);
        assertFalse(texts.contains(label));
    }

    @Test
    public void exportWritesAPngAndOffersItToShare() throws Exception {
        GraphActivity activity = open("<cartesian function='x' color='" + RED + "'/>");
        shadowOf(activity).clickMenuItem(R.id.action_export_to_image);

        File png = new File(activity.getCacheDir(), "graph.png");
        byte[] head = Arrays.copyOf(Files.readAllBytes(png.toPath()), 4);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.tool.calculator.casio.fx991.es.plus.fileprovider/cache/graph.png", uri.toString());
    }

    @Test
    public void helpShowsTheGraphDocument() throws Exception {
        GraphActivity activity = open("");
        shadowOf(activity).clickMenuItem(R.id.action_help);
        Intent intent = shadowOf(activity).getNextStartedActivity();

        DocumentActivity help = Robolectric.buildActivity(DocumentActivity.class, intent).setup().get();
        assertEquals("Graph", help.getSupportActionBar().getTitle());
        String text = ((TextView) help.findViewById(R.id.document_text)).getText().toString();
        assertTrue(text, text.contains("Trace and Tangent"));
        assertEquals("help/Graph.xml", ((DocumentItem) intent.getSerializableExtra(DocumentActivity.EXTRA_DOCUMENT)).getPath());
    }

    @Test
    public void startWritesRegressionXmlAndOpensIt() throws Exception {
        GraphActivity activity = open("");
        List<Renderable> renderables = new ArrayList<>();
        renderables.add(new GraphPoint(1, 2, PURPLE));
        GraphActivity.start(activity, renderables);

        String path = shadowOf(activity).getNextStartedActivity().getStringExtra(GraphActivity.EXTRA_DOCUMENT_FILE);
        assertEquals(new File(activity.getFilesDir(), "graph/Regression.xml").getAbsolutePath(), path);
        List<Renderable> read = new ArrayList<>();
        new GraphXmlReader().read(read, new File(path));
        assertEquals(2.0, ((GraphPoint) read.get(0)).getY(), 0);

        GraphActivity.start(activity, null);
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra(GraphActivity.EXTRA_DOCUMENT_FILE));
    }

    @Test
    public void curvesBreakAtJumpsAndUndefinedValues() throws Exception {
        GraphActivity activity = open("<cartesian function='1/(x-0.01)' color='" + RED + "'/>"
                + "<cartesian function='sqrt(x)' color='" + BLUE + "'/>"
                + "<parametric functionX='t' functionY='-sqrt(t)' starT='0' endT='1' color='" + GREEN + "'/>");
        GraphView view = graph(activity);
        Bitmap bitmap = draw(view, new ArrayList<String>());
        assertTrue(drawnAt(bitmap, view, 2.01, 0.5, RED));
        for (double y = -4; y <= 4; y += 0.5)
            assertFalse("joined across the pole at y " + y, drawnAt(bitmap, view, 0.01, y, RED));
        assertTrue(drawnAt(bitmap, view, 1, 1, BLUE));
        assertFalse(drawnAt(bitmap, view, -1, 0, BLUE));
        assertTrue(drawnAt(bitmap, view, 1, -1, GREEN));
        assertFalse(drawnAt(bitmap, view, -1, view.getMaxY(), GREEN));
    }

    @Test
    public void anEmptyRangeInTheSettingsDrawsNoCurveAndDoesNotHang() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("graph_param_min", "1").putString("graph_param_max", "1")
                .putString("graph_polar_min", "1").putString("graph_polar_max", "1").commit();
        // Both are undefined at t = 1, so a draw that never ends spins there without growing a path.
        GraphActivity activity = open("<polar function='sqrt(-t)' color='" + BLUE + "' startAngle='0' endAngle='1'/>"
                + "<parametric functionX='sqrt(-t)' functionY='t' starT='0' endT='1' color='" + GREEN + "'/>"
                + "<point x='1' y='1' color='" + PURPLE + "'/>");
        final GraphView view = graph(activity);
        final Bitmap[] bitmap = new Bitmap[1];
        Thread drawing = new Thread(() -> bitmap[0] = draw(view, new ArrayList<String>()));
        drawing.setDaemon(true);
        drawing.start();
        drawing.join(20000);
        assertFalse("the draw never ends", drawing.isAlive());
        assertTrue(drawnAt(bitmap[0], view, 1, 1, PURPLE));
    }
}
