package casio.graph.v2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import casio.graph.v2.plot.Renderable;

import com.tool.calculator.casio.fx991.es.plus.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here: mvn test -Dtest=Start [-Ddocument=FILE].
 * Writes target/screen.png of the whole window and prints the title and the graph objects.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String document = System.getProperty("document");
        if (document != null && !document.isEmpty())
            intent.putExtra(GraphActivity.EXTRA_DOCUMENT_FILE, new File(document).getAbsolutePath());
        GraphActivity activity = Robolectric.buildActivity(GraphActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw applies the document's bounds; the second draws everything in them.
        root.draw(new Canvas(bitmap));
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("title: " + activity.getSupportActionBar().getTitle());
        GraphView graphView = activity.findViewById(R.id.graph_view);
        for (Renderable r : graphView.getGraphObjects())
            System.out.println(String.format("object: %s color #%08X", r.getClass().getSimpleName(), r.getColor()));
    }
}
