package casio.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the graph settings from the app's default preferences.
 */
public class GraphSettingsLoader {
    private static final String KEY_PARAM_MIN = "graph_param_min";
    private static final String KEY_PARAM_MAX = "graph_param_max";
    private static final String KEY_POLAR_MIN = "graph_polar_min";
    private static final String KEY_POLAR_MAX = "graph_polar_max";

    public static GraphSettings load(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return new GraphSettings(
                read(preferences, KEY_PARAM_MIN, -20),
                read(preferences, KEY_PARAM_MAX, 20),
                read(preferences, KEY_POLAR_MIN, 0),
                read(preferences, KEY_POLAR_MAX, 2 * Math.PI));
    }

    private static double read(SharedPreferences preferences, String key, double defaultValue) {
        return Double.parseDouble(preferences.getString(key, String.valueOf(defaultValue)));
    }
}
