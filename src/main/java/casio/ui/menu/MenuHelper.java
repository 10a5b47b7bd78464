package casio.ui.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;

public class MenuHelper {
    /** Tints the icon of each item that has one with the toolbar's text colour. */
    public static void applyTheme(Context context, Menu menu) {
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        int color = array.getColor(0, 0xFFFFFFFF);
        array.recycle();
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null)
                icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
