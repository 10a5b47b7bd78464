package casio.graph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import casio.engine.core.config.EvaluationConfig;
import casio.expression.tree.Expression;
import casio.graph.v2.plot.CartesianFunction;
import casio.graph.v2.plot.GraphPoint;
import casio.graph.v2.plot.ParametricFunction;
import casio.graph.v2.plot.PolarFunction;
import casio.graph.v2.plot.Renderable;
import casio.graph.v2.plot.WindowBounds;
import casio.graph.v2.render.LinearTransform;
import casio.graph.v2.render.LogTransform;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphLibraryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String xml(List<Renderable> renderables) throws Exception {
        StringWriter out = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(
                new DOMSource(new GraphXmlWriter().createDocument(renderables)), new StreamResult(out));
        return out.toString();
    }

    @Test
    public void documentsRoundTripEveryKindInOrder() throws Exception {
        List<Renderable> written = new ArrayList<>();
        written.add(new WindowBounds(-1, 1, -2, 2));
        written.add(new CartesianFunction("x^2", 0xFF000001));
        PolarFunction polar = new PolarFunction(0xFF000002);
        polar.setExpression("1+cos(t)");
        polar.setStartAngle(0.5);
        written.add(polar);
        written.add(new ParametricFunction(0xFF000003, "cos(t)", "sin(t)", -1, 2));
        written.add(new GraphPoint(1.5, -2, 0xFF000004));
        File file = new File(folder.getRoot(), "graph/doc.xml");
        new GraphXmlWriter().save(written, file);

        List<Renderable> read = new ArrayList<>();
        new GraphXmlReader().read(read, file);
        assertEquals(xml(written), xml(read));
        assertTrue(xml(read).contains("startAngle=\"0.5\""));
    }

    @Test
    public void unreadableElementsAndUnknownTagsAreSkipped() throws Exception {
        File file = folder.newFile("doc.xml");
        Files.write(file.toPath(), ("<document><cartesian function='x+' color='1'/><point x='a' y='0' color='1'/>"
                + "<circle r='1'/><polar function='t' color='1'/><point x='1' y='2' color='3'/></document>").getBytes("UTF-8"));
        List<Renderable> read = new ArrayList<>();
        new GraphXmlReader().read(read, file);
        assertEquals(1, read.size());
        assertEquals(2, ((GraphPoint) read.get(0)).getY(), 0);
    }

    @Test
    public void equationPartsBecomeGraphableStrings() {
        EvaluationConfig config = new EvaluationConfig();
        String[] parts = GraphExpressions.evaluateAll(new Expression("x^2 = 2x+1"), config);
        assertArrayEquals(new String[]{"x^2", "2x+1"}, parts);
        assertEquals(7, new CartesianFunction(parts[1], 1).evaluate(3), 1e-9);
        assertArrayEquals(new String[]{"f(a=b)"}, GraphExpressions.evaluateAll(new Expression("f(a=b)"), config));
        for (String bad : new String[]{"x^2=", "(x", "x)+(1"}) {
            try {
                GraphExpressions.evaluateAll(new Expression(bad), config);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void nextColorTakesTheFirstFreePaletteColour() {
        List<Renderable> renderables = new ArrayList<>();
        assertEquals(GraphColors.COLORS[0], GraphColors.nextColor(renderables));
        renderables.add(new GraphPoint(0, 0, GraphColors.COLORS[0]));
        renderables.add(new GraphPoint(0, 0, GraphColors.COLORS[2]));
        assertEquals(GraphColors.COLORS[1], GraphColors.nextColor(renderables));
        renderables.remove(0);
        assertEquals(GraphColors.COLORS[0], GraphColors.nextColor(renderables));
        for (int color : GraphColors.COLORS)
            renderables.add(new GraphPoint(0, 0, color));
        int random = GraphColors.nextColor(renderables);
        for (int color : GraphColors.COLORS)
            assertFalse(color == random);
    }

    @Test
    public void transformsMapAxisValues() {
        assertEquals(-2.5, new LinearTransform().apply(-2.5), 0);
        assertEquals(1, new LogTransform().apply(Math.E), 1e-12);
    }
}
