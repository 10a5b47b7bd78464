/*
 * Lets the user view one document's graph objects and add to them. onResume reads the file through
 * GraphXmlReader into a fresh FunctionAdapter. The add button opens a type chooser that appends
 * one object. onPause writes the adapter's items back with GraphXmlWriter. The document path
 * travels in the fragment arguments under GraphFragment.KEY_DOCUMENT_FILE: newInstance sets it,
 * and loading and saving both read it. The adapter field stays null until the first onResume, so
 * adding and saving do nothing before then.
 */
package casio.graph.v2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import casio.graph.GraphColors;
import casio.graph.GraphXmlReader;
import casio.graph.GraphXmlWriter;
import casio.graph.v2.adapter.FunctionAdapter;
import casio.graph.v2.plot.CartesianFunction;
import casio.graph.v2.plot.GraphPoint;
import casio.graph.v2.plot.ParametricFunction;
import casio.graph.v2.plot.PolarFunction;
import casio.graph.v2.plot.Renderable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tool.calculator.casio.fx991.es.plus.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Edits the list of graph objects stored in one document file. The list is read from the file when
 * the adapter is built and written back when onPause runs.
 */
public class FunctionListFragment extends Fragment {
    public static final String REGRESSION_FILE = "Regression.xml";
    public static final String DEFAULT_FILE = "Default.xml";
    public VerifyError unusedError;
    /**
     * Null until onResume builds it. showAddDialog, its click handler and saveFunctions each check
     * it before use.
     */
    private FunctionAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Once the list holds one item, this hands off to onItemLimitReached instead of offering a
     * choice. The host activity must therefore be a GraphWorkspaceActivity, or the cast fails.
     */
    private void showAddDialog() {
        if (adapter == null) return;
        // only one item can be added here
        if (adapter.getItems().size() >= 1) {
            ((GraphWorkspaceActivity) getActivity()).onItemLimitReached();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The index passed to onClick follows this array order, so 0 to 3 map to the cartesian,
        // polar, parametric and point cases below. The -1 leaves no entry checked when the dialog
        // opens.
        builder.setSingleChoiceItems(new String[]{
                        "Cartesian f(x)",
                        "[Pro] Polar r(t)",
                        "[Pro] Parametric x(t);y(t)",
                        "[Pro] Point (x;y)"
                },
                -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (adapter == null) return;
                        switch (which) {
                            case 0:
                                FirebaseAnalytics.getInstance(getContext()).logEvent("graph_add_new_CartesianFunction", new Bundle());
                                // The colour is derived from the current items so a new entry
                                // takes a palette colour not in use.
                                adapter.add(new CartesianFunction(
                                        GraphColors.nextColor(adapter.getItems())));
                                break;
                            case 1:
                                FirebaseAnalytics.getInstance(getContext()).logEvent("graph_add_new_PolarFunction", new Bundle());
                                adapter.add(new PolarFunction(
                                        GraphColors.nextColor(adapter.getItems())));
                                break;
                            case 2:
                                FirebaseAnalytics.getInstance(getContext()).logEvent("graph_add_new_ParametricFunction", new Bundle());
                                adapter.add(new ParametricFunction(
                                        GraphColors.nextColor(adapter.getItems())));
                                break;
                            case 3:
                                FirebaseAnalytics.getInstance(getContext()).logEvent("graph_add_new_GraphPoint", new Bundle());
                                // A new point starts at the origin, (0, 0).
                                adapter.add(new GraphPoint(0, 0,
                                        GraphColors.nextColor(adapter.getItems())));
                                break;
                        }
                        // Cancelling after any choice closes the dialog on the first tap, so each
                        // opening adds at most one object.
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Stores the path under the same key GraphFragment uses, so both fragments resolve the same
     * document through resolveDocumentFile.
     */
    public static FunctionListFragment newInstance(String documentFile) {
        Bundle bundle = new Bundle();
        bundle.putString(GraphFragment.KEY_DOCUMENT_FILE, documentFile);
        FunctionListFragment functionListFragment = new FunctionListFragment();
        functionListFragment.setArguments(bundle);
        return functionListFragment;
    }

    /**
     * An existing path is returned as given. Anything else is taken as a name under graph/ in the
     * app's files directory. For example, "Default.xml" becomes <filesDir>/graph/Default.xml when
     * no such file exists relative to the working directory. The fallback is returned even if it
     * does not exist either.
     */
    public static File resolveDocumentFile(Context context, String file) {
        File documentFile = new File(file);
        if (documentFile.exists()) return documentFile;
        else return new File(context.getFilesDir(), "graph/" + file);
    }

    /**
     * Overwrites the resolved document with the adapter's current list. Relies on the arguments
     * set by newInstance.
     */
    private void saveFunctions() {
        if (adapter == null) return;
        File workspaceFile = resolveDocumentFile(getContext(), getArguments().getString(GraphFragment.KEY_DOCUMENT_FILE));
        GraphXmlWriter writer = new GraphXmlWriter();
        ArrayList<Renderable> functions = adapter.getItems();
        try {
            //save functions
            writer.save(functions, workspaceFile);
        } catch (Exception e) {
            // A failed save is printed and shown to the user.
            e.printStackTrace();
            Toast.makeText(getContext(), R.string.save_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPause() {
        // Saving before super.onPause stores the edits made while resumed. The next onResume
        // rereads the same file, so anything not saved here would not be shown again.
        saveFunctions();
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pgkt_woxlltvtqwelsapzyzpovjacarq_bxmtpci_pwfmnpzkb_fi, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // No adapter is set here. Until onResume installs one, showAddDialog returns early.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        view.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list shown is rebuilt from the file each time rather than
        // kept in memory.
        File input = resolveDocumentFile(getContext(), getArguments().getString(GraphFragment.KEY_DOCUMENT_FILE));
        //load saved list functions
        GraphXmlReader reader = new GraphXmlReader();
        ArrayList<Renderable> functions = new ArrayList<>();
        // A parse or read failure is only printed, and the adapter then gets the list in whatever
        // state the reader left it.
        try {
            reader.read(functions, input);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        adapter = new FunctionAdapter(functions);
        // Installing the adapter here is what lets showAddDialog and saveFunctions act.
        recyclerView.setAdapter(adapter);
    }

}
