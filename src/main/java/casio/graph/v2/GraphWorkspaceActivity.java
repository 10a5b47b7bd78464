/*
 * Hosts the function list editor for one graph document. onCreate needs a non-empty document path
 * in the extra shared with GraphActivity. With a path, the activity resolves the file to set the
 * toolbar title and shows a FunctionListFragment. Without one, it finishes at once. The options
 * menu adds one help entry that logs an analytics event and opens DocumentActivity on the graph
 * help document.
 */
package casio.graph.v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import casio.docs.model.DocumentItem;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tool.calculator.casio.fx991.es.plus.BaseActivity;
import com.tool.calculator.casio.fx991.es.plus.R;
import com.tool.calculator.casio.fx991.es.plus.document.DocumentActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.SequenceInputStream;

public class GraphWorkspaceActivity extends BaseActivity {
    public FilterOutputStream output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_workspace);
        setupToolbar();
        String path = getIntent().getStringExtra(GraphActivity.EXTRA_DOCUMENT_FILE);
        if (path != null && !path.isEmpty()) {
            // The resolved File is used only for the title; the fragment itself receives the path
            // as given.
            File file = FunctionListFragment.resolveDocumentFile(this, path);
            setTitle(file.getName());
            getSupportFragmentManager().beginTransaction().replace(R.id.content, FunctionListFragment.newInstance(path))
                    .commit();
            enableUpNavigation();
        } else {
            // With no document to edit, the screen closes before any fragment is attached.
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The help item is added in code with the id action_help, which is the id
        // onOptionsItemSelected matches.
        menu.add(Menu.NONE, R.id.action_help, Menu.NONE, R.string.help);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            FirebaseAnalytics.getInstance(this).logEvent("graph_open_help", new Bundle());
            Intent intent = new Intent(this, DocumentActivity.class);
            // The DocumentItem points at help/Graph.xml with the title Graph and is passed under
            // the extra key exactly as written.
            intent.putExtra("com.tool.calculator.casio.fx991.es.plus.document.ytivitcAtnemucoD_swbKoWQhwK_sAVYLrixxLuukaxFIbn.EXTRA_DOCUMENT",
                    new DocumentItem("help/Graph.xml", "Graph", null));
            startActivityForResult(intent, 0);
            return true;
        }
        // Any other item, such as up navigation, is left to BaseActivity.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by FunctionListFragment when the list already holds as many objects as this screen
     * allows.
     */
    public void onItemLimitReached() {
        // Shows a long toast to explain why nothing more was added.
        Toast.makeText(this, R.string.item_limit_reached, Toast.LENGTH_LONG).show();
    }

    protected BufferedReader reader() {
        return null;
    }

    protected SequenceInputStream sequenceInput() {
        return null;
    }
}
