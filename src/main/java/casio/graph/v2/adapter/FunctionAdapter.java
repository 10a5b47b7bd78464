package casio.graph.v2.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import casio.graph.v2.plot.CartesianFunction;
import casio.graph.v2.plot.GraphPoint;
import casio.graph.v2.plot.ParametricFunction;
import casio.graph.v2.plot.PolarFunction;
import casio.graph.v2.plot.Renderable;

import com.tool.calculator.casio.fx991.es.plus.R;

import java.util.ArrayList;

/**
 * Shows the graph objects of a document, one row each in the object's colour, and edits them in
 * place. A value that is refused leaves the object as it was and shows an error on its field.
 */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.Holder> {
    private final ArrayList<Renderable> items;

    public FunctionAdapter(ArrayList<Renderable> items) {
        this.items = items;
    }

    public ArrayList<Renderable> getItems() {
        return items;
    }

    public void add(Renderable renderable) {
        items.add(renderable);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private final TextView firstLabel, secondLabel;
        private final EditText first, second;
        private Renderable item;

        Holder(View view) {
            super(view);
            firstLabel = view.findViewById(R.id.label_first);
            secondLabel = view.findViewById(R.id.label_second);
            first = view.findViewById(R.id.edit_first);
            second = view.findViewById(R.id.edit_second);
            first.addTextChangedListener(new Watcher(first, true));
            second.addTextChangedListener(new Watcher(second, false));
            view.findViewById(R.id.btn_remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    items.remove(position);
                    notifyItemRemoved(position);
                }
            });
        }

        void bind(Renderable renderable) {
            item = null; // no edits while the fields are filled
            String firstText, secondText = null;
            if (renderable instanceof CartesianFunction) {
                firstLabel.setText("f(x) =");
                firstText = ((CartesianFunction) renderable).getExpression();
            } else if (renderable instanceof PolarFunction) {
                firstLabel.setText("r(t) =");
                firstText = ((PolarFunction) renderable).getExpression();
            } else if (renderable instanceof ParametricFunction) {
                firstLabel.setText("x(t) =");
                secondLabel.setText("y(t) =");
                firstText = ((ParametricFunction) renderable).getFunctionX();
                secondText = ((ParametricFunction) renderable).getFunctionY();
            } else {
                firstLabel.setText("x =");
                secondLabel.setText("y =");
                firstText = String.valueOf(((GraphPoint) renderable).getX());
                secondText = String.valueOf(((GraphPoint) renderable).getY());
            }
            boolean two = renderable instanceof ParametricFunction || renderable instanceof GraphPoint;
            secondLabel.setVisibility(two ? View.VISIBLE : View.GONE);
            second.setVisibility(two ? View.VISIBLE : View.GONE);
            firstLabel.setTextColor(renderable.getColor());
            secondLabel.setTextColor(renderable.getColor());
            first.setText(firstText);
            second.setText(secondText);
            first.setError(null);
            second.setError(null);
            item = renderable;
        }

        /** Hands the text to the item; throws when the item refuses it. */
        void apply(String text, boolean isFirst) {
            if (item instanceof CartesianFunction) {
                ((CartesianFunction) item).setExpression(text);
            } else if (item instanceof PolarFunction) {
                ((PolarFunction) item).setExpression(text);
            } else if (item instanceof ParametricFunction) {
                if (isFirst) ((ParametricFunction) item).setFunctionX(text);
                else ((ParametricFunction) item).setFunctionY(text);
            } else if (item instanceof GraphPoint) {
                if (isFirst) ((GraphPoint) item).setX(Double.parseDouble(text));
                else ((GraphPoint) item).setY(Double.parseDouble(text));
            }
        }

        private class Watcher implements TextWatcher {
            private final EditText field;
            private final boolean isFirst;

            Watcher(EditText field, boolean isFirst) {
                this.field = field;
                this.isFirst = isFirst;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (item == null) return;
                try {
                    apply(s.toString(), isFirst);
                    field.setError(null);
                } catch (RuntimeException refused) {
                    field.setError(field.getContext().getString(R.string.invalid_value));
                }
            }
        }
    }
}
