/*
 * Shows the graph of one document and drives the tools around it. onViewCreated loads
 * GraphSettings, then adds the document's objects to GraphView. The edit action opens
 * GraphWorkspaceActivity on the same file; when that activity returns, the graph is cleared and
 * reloaded from disk. The trace and tangent actions switch GraphView's derivative and value tools,
 * and the other actions open help, export the current bitmap for sharing, or reset the view
 * window. The document path lives in the fragment arguments under KEY_DOCUMENT_FILE.
 */
package casio.graph.v2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import casio.docs.model.DocumentItem;
import casio.graph.GraphXmlReader;
import casio.graph.v2.plot.Renderable;
import casio.io.image.BitmapSaver;
import casio.settings.GraphSettings;
import casio.settings.GraphSettingsLoader;
import casio.ui.menu.MenuHelper;

import com.duy.common.log.DebugLog;
import com.duy.common.utils.ShareUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tool.calculator.casio.fx991.es.plus.R;
import com.tool.calculator.casio.fx991.es.plus.document.DocumentActivity;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class GraphFragment extends Fragment {
    /**
     * Argument and intent-extra key for the document path. It is shared with FunctionListFragment
     * and passed to GraphWorkspaceActivity, so all of them read the same file.
     */
    public static final String KEY_DOCUMENT_FILE = "casio.graph.v2.GraphActivity.KEY_DOCUMENT_FILE";
    /**
     * Matched in onActivityResult to trigger a reload after editing. The help screen is started
     * with request code 0, so its return triggers nothing.
     */
    private static final int REQUEST_WORKSPACE = 165;
    private static final String TAG = "GraphFragment";
    private GraphView graphView;
    private GraphSettings graphSettings;
    /**
     * Set in onPrepareOptionsMenu and null until the menu is prepared, which is why the toggles
     * check them before setting the check mark.
     */
    private MenuItem traceItem;
    private MenuItem tangentItem;

    /**
     * Asks for tangent finders only while neither mode is on, so a second tap turns trace off and
     * at most one of the two modes can be switched on from here.
     */
    private void toggleTraceMode() {
        FirebaseAnalytics.getInstance(getContext()).logEvent("graph_toggle_trace_mode", new Bundle());
        // showing is true if either tool set is on. Because its negation is passed, this call asks
        // for derivative tools on only from the all-off state, and asks for them off otherwise.
        boolean showing = graphView.isShowingValueTools() || graphView.isShowingDerivativeTools();

        boolean shown = graphView.showDerivativeTools(!showing);

        // A false result has two causes. Either tangent finders were asked to turn off, which shows
        // no toast, or there was nothing cartesian to trace.
        if (shown) {
            Toast.makeText(getContext(), getString(R.string.tap_function),
                    Toast.LENGTH_LONG).show();
        } else {
            if (!showing)
                Toast.makeText(getContext(), getString(R.string.no_cartesian_function_found),
                        Toast.LENGTH_LONG).show();
        }
        if (traceItem != null) {
            // The check mark follows the returned result, not the requested state, so a failed
            // attempt leaves it unchecked.
            traceItem.setChecked(shown);
        }
    }

    public ArrayIndexOutOfBoundsException getFallbackError() {
        return null;
    }

    protected Integer getCustomTitleRes() {
        return null;
    }

    /**
     * @param documentFile to load
     * @return new GraphFragment instances
     */
    public static GraphFragment newInstance(String documentFile) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DOCUMENT_FILE, documentFile);
        GraphFragment result = new GraphFragment();
        result.setArguments(bundle);
        return result;
    }

    /**
     * Adds every object read from the file on top of whatever graphView already holds. A reload
     * therefore needs makeBlankGraph first, as onActivityResult does.
     */
    private void loadWorkspace(String file) {
        if (DebugLog.DEBUG) DebugLog.log(TAG, "loadWorkspace() called with: documentPath = [" + file + "]");

        File input = FunctionListFragment.resolveDocumentFile(getContext(), file);
        // In debug builds the raw file text is logged first. A failure there is only printed, and
        // loading continues.
        if (DebugLog.DEBUG) {
            try {
                String content = FileUtils.readFileToString(input, StandardCharsets.UTF_8);
                DebugLog.log(TAG, "content = " + content);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        GraphXmlReader graphXmlReader = new GraphXmlReader();
        ArrayList<Renderable> renderables = new ArrayList<>();
        try {
            graphXmlReader.read(renderables, input);
            // The loop runs only after read returns. If read throws partway through, none of the
            // objects it had already collected are drawn.
            for (Renderable renderable : renderables) {
                graphView.addGraphObject(renderable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The parameter and polar ranges come from the settings loaded in onViewCreated. They are
        // applied even when the file failed to load.
        graphView.setParamBounds(graphSettings.getParamMin(), graphSettings.getParamMax());
        graphView.setPolarBounds(graphSettings.getPolarMin(), graphSettings.getPolarMax());
    }

    private void openWorkspace() {
        FirebaseAnalytics.getInstance(getContext()).logEvent("graph_open_workspace", new Bundle());
        Intent intent = new Intent(getContext(), GraphWorkspaceActivity.class);
        // The workspace gets the same path, so its edits land in the file that this fragment
        // reloads on return.
        intent.putExtra(KEY_DOCUMENT_FILE, getArguments().getString(KEY_DOCUMENT_FILE));
        startActivityForResult(intent, REQUEST_WORKSPACE);
    }

    private void openHelp() {
        FirebaseAnalytics.getInstance(getContext()).logEvent("graph_open_help", new Bundle());
        Intent intent = new Intent(getContext(), DocumentActivity.class);
        DocumentItem document = new DocumentItem("help/Graph.xml", "Graph", null);
        intent.putExtra("com.tool.calculator.casio.fx991.es.plus.document.ytivitcAtnemucoD_swbKoWQhwK_sAVYLrixxLuukaxFIbn.EXTRA_DOCUMENT", document);
        startActivityForResult(intent, 0);
    }

    private void exportToImage() {
        FirebaseAnalytics.getInstance(getContext()).logEvent("graph_export_to_image", new Bundle());
        // The bitmap is recycled right after the save attempt, whether or not it worked. graph.png
        // in the cache directory is overwritten on each export and shared only if BitmapSaver
        // reports success.
        Bitmap bitmap = graphView.getBitmap();
        File file = new File(getContext().getCacheDir(), "graph.png");
        boolean saved = new BitmapSaver().save(file, bitmap);
        bitmap.recycle();
        if (saved) {
            ShareUtils.shareFile(getContext(), file);
        }
    }

    private void toggleTangentMode() {
        FirebaseAnalytics.getInstance(getContext()).logEvent("graph_toggle_tangent_mode", new Bundle());
        // Mirror of toggleTraceMode: value finders turn on only while neither mode is on.
        boolean showing = graphView.isShowingDerivativeTools() || graphView.isShowingValueTools();

        // This action drives the value tools, while toggleTraceMode drives the derivative tools.
        boolean shown = graphView.showValueTools(!showing);

        if (shown) {
            Toast.makeText(getContext(), getString(R.string.tap_function),
                    Toast.LENGTH_LONG).show();
        } else {
            // As in toggleTraceMode, the not-found toast appears only when the request was to turn
            // tools on.
            if (!showing)
                Toast.makeText(getContext(), getString(R.string.no_cartesian_function_found),
                        Toast.LENGTH_LONG).show();
        }

        if (tangentItem != null) {
            tangentItem.setChecked(shown);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_WORKSPACE:
                // loadWorkspace only adds objects, so clearing first keeps each return from the
                // workspace from duplicating every object. This case runs for any result code,
                // including a cancelled workspace.
                graphView.makeBlankGraph();

                loadWorkspace(getArguments().getString(KEY_DOCUMENT_FILE));
                break;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Refreshed each time the menu is prepared, so the toggles always update the current
        // menu's items.
        tangentItem = menu.findItem(R.id.action_tangent);
        traceItem = menu.findItem(R.id.action_trace);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_graph, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Applied after inflation so that it reaches the items just added.
        MenuHelper.applyTheme(getContext(), menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        graphView = view.findViewById(R.id.graph_view);
        // Settings are read before the document is loaded; loadWorkspace applies their ranges to
        // the loaded objects.
        graphSettings = GraphSettingsLoader.load(getContext());

        Bundle arguments = getArguments();
        // Without arguments nothing is loaded, and the parameter and polar bounds are not applied
        // either.
        if (arguments != null) {
            loadWorkspace(arguments.getString(KEY_DOCUMENT_FILE));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                openWorkspace();
                return true;
            case R.id.action_trace:
                toggleTraceMode();
                return true;
            case R.id.action_help:
                openHelp();
                return true;
            case R.id.action_export_to_image:
                exportToImage();
                return true;
            case R.id.action_tangent:
                toggleTangentMode();
                return true;

            case R.id.action_reset_window:
                graphView.resetWindow();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_graph, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }
}
