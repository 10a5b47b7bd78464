/*
 * Opens the graph screen either for a list of renderables or for a remembered document path. start
 * saves the renderables with GraphXmlWriter to the regression file and passes that file's absolute
 * path as an intent extra. onCreate takes the path from the extra. If the extra is missing, it
 * falls back to the path kept in settings or the default file, then shows a GraphFragment for that
 * path.
 */
package casio.graph.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import casio.graph.GraphXmlWriter;

import com.tool.calculator.casio.fx991.es.plus.BaseActivity;
import com.tool.calculator.casio.fx991.es.plus.R;

import java.io.File;
import java.util.List;

import casio.graph.v2.plot.Renderable;

public class GraphActivity extends BaseActivity {
    /**
     * Used both as the intent extra name and as the settings key for the last opened path.
     */
    static final String EXTRA_DOCUMENT_FILE = "casio.graph.v2.GraphActivity.KEY_DOCUMENT_FILE";

    public static void start(AppCompatActivity activity, List<Renderable> renderables) {
        Intent intent = new Intent(activity, GraphActivity.class);
        if (renderables != null) {
            try {
                // If resolving or saving fails, the exception is only printed and the activity
                // still starts without the extra, so onCreate uses the stored path.
                File file = FunctionListFragment.resolveDocumentFile(activity, FunctionListFragment.REGRESSION_FILE);
                GraphXmlWriter writer = new GraphXmlWriter();
                writer.save(renderables, file);
                intent.putExtra(EXTRA_DOCUMENT_FILE, file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_graph_2);
        setupToolbar();
        setTitle(getString(R.string.graph) + " (Pro)");
        String path = getIntent().getStringExtra(EXTRA_DOCUMENT_FILE);
        // An empty path is treated the same as a missing one.
        if (path == null || path.isEmpty()) {
            path = settings.getString(EXTRA_DOCUMENT_FILE, FunctionListFragment.DEFAULT_FILE);
        } else {
            // Storing the path lets later launches without an extra reopen this document.
            settings.put(EXTRA_DOCUMENT_FILE, path);
        }
        // replace swaps out whatever fragment is already in the content container, so only one
        // graph fragment is hosted there.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, GraphFragment.newInstance(path)).commit();
    }
}
