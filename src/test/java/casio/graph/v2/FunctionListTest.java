package casio.graph.v2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import casio.docs.model.DocumentItem;
import casio.graph.v2.plot.CartesianFunction;
import casio.graph.v2.plot.GraphPoint;
import casio.graph.v2.plot.ParametricFunction;
import casio.graph.v2.plot.PolarFunction;
import casio.graph.v2.plot.Renderable;

import com.tool.calculator.casio.fx991.es.plus.R;
import com.tool.calculator.casio.fx991.es.plus.document.DocumentActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FunctionListTest {
    private ActivityController<GraphWorkspaceActivity> editor;
    private Intent intent;

    private RecyclerView edit(GraphActivity graph) {
        shadowOf(graph).clickMenuItem(R.id.action_edit);
        intent = shadowOf(graph).getNextStartedActivityForResult().intent;
        editor = Robolectric.buildActivity(GraphWorkspaceActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return editor.get().findViewById(R.id.recycler_view);
    }

    /** Add, then the kind at that index of the dialog; returns the new row. */
    private View add(RecyclerView list, int kind) {
        editor.get().findViewById(R.id.btn_add).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, kind, kind);
        shadowOf(getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        return list.getChildAt(list.getChildCount() - 1);
    }

    private static EditText field(View row, int id, String text) {
        EditText field = row.findViewById(id);
        field.setText(text);
        return field;
    }

    private static List<Renderable> items(RecyclerView list) {
        return ((casio.graph.v2.adapter.FunctionAdapter) list.getAdapter()).getItems();
    }

    @Test
    public void addAndEditAnObjectThenTheGraphDrawsIt() throws Exception {
        GraphActivity graph = GraphScreenTest.open("");
        RecyclerView list = edit(graph);
        View row = add(list, 0);
        field(row, R.id.edit_first, "x^2");
        assertNotNull(field(row, R.id.edit_first, "x^").getError());
        assertEquals("x^2", ((CartesianFunction) items(list).get(0)).getExpression());

        ShadowToast.reset();
        editor.get().findViewById(R.id.btn_add).performClick();
        assertEquals("Only one object can be added here", ShadowToast.getTextOfLatestToast());
        assertEquals(1, items(list).size());

        shadowOf(editor.get()).clickMenuItem(R.id.action_help);
        Intent help = shadowOf(editor.get()).getNextStartedActivityForResult().intent;
        assertEquals("help/Graph.xml", ((DocumentItem) help.getSerializableExtra(DocumentActivity.EXTRA_DOCUMENT)).getPath());

        shadowOf(editor.get()).clickMenuItem(android.R.id.home);
        assertTrue(editor.get().isFinishing());
        editor.pause().stop().destroy();
        shadowOf(graph).receiveResult(intent, Activity.RESULT_CANCELED, null);
        List<Renderable> drawn = GraphScreenTest.graph(graph).getGraphObjects();
        assertEquals(2, drawn.size());
        assertEquals("x^2", ((CartesianFunction) drawn.get(1)).getExpression());
    }

    @Test
    public void eachKindIsEditedInPlaceAndRemoved() throws Exception {
        RecyclerView list = edit(GraphScreenTest.open(""));
        View row = add(list, 1);
        field(row, R.id.edit_first, "2*t");
        assertEquals("2*t", ((PolarFunction) items(list).get(0)).getExpression());
        assertEquals(View.GONE, row.findViewById(R.id.edit_second).getVisibility());
        row.findViewById(R.id.btn_remove).performClick();
        assertTrue(items(list).isEmpty());

        row = add(list, 2);
        field(row, R.id.edit_first, "cos(t)");
        field(row, R.id.edit_second, "sin(t)");
        assertNotNull(field(row, R.id.edit_second, "").getError());
        ParametricFunction parametric = (ParametricFunction) items(list).get(0);
        assertEquals("cos(t) sin(t)", parametric.getFunctionX() + " " + parametric.getFunctionY());
        row.findViewById(R.id.btn_remove).performClick();

        row = add(list, 3);
        field(row, R.id.edit_first, "1.5");
        assertNull(field(row, R.id.edit_second, "-2").getError());
        assertNotNull(field(row, R.id.edit_second, "y").getError());
        GraphPoint point = (GraphPoint) items(list).get(0);
        assertEquals(1.5, point.getX(), 0);
        assertEquals(-2, point.getY(), 0);
        assertEquals(GraphScreenTest.RED, point.getColor());
    }
}
