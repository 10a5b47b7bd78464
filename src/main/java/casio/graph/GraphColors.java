package casio.graph;

import android.graphics.Color;

import casio.graph.v2.plot.Renderable;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * This class is used internally by graphs to choose a default color from an
 * approved list
 * 
 * @see Renderable#getColor()
 * @see Renderable
 */
public class GraphColors
{
	/**
	 * Selects the first color of the palette that is not used yet
	 * 
	 * @param renderables
	 *                The set of renderables, from which the colors will be
	 *                extracted
	 * @return The RGB representation of the new unique color
	 */
	public static int nextColor(List<Renderable> renderables)
	{
		// Returns the first palette color that no renderable uses, so earlier entries win and a
		// freed color is handed out again. An empty list gives 0xFFF44336. Matching is on the full
		// int, alpha included. Once all 19 are taken, each random channel is 0 to 254, because
		// Math.random() is below 1.
		for (final int color : GraphColors.COLORS)
		{
			boolean found = false;
			for (final Renderable r : renderables)
				if (r.getColor() == color)
				{
					found = true;
					break;
				}
			if (!found)
				return color;
		}
		// Use a random color out of options
		return Color.rgb((int) (Math.random() * 255), (int) (Math.random() * 255), (int) (Math.random() * 255));
	}

	private ThreadLocal getThreadLocal()
	{
		return null;
	}

	private Iterable getIterable()
	{
		return null;
	}

	/**
	 * The list of colors to use, in the order they are picked
	 */
	public final static int[] COLORS = new int[] { 0xFFF44336, 0xFF03A9F4, 0xFFCDDC39, 0xFF9C27B0, 0xFFFF5722,
			0xFF3F51B5, 0xFF4CAF50, 0xFF673AB7, 0xFF2196F3, 0xFF009688, 0xFF00BCD4, 0xFF8BC34A, 0xFFFFEB3B,
			0xFFFF9800, 0xFFFFC107, 0xFFE91E63, 0xFF795548, 0xFF607D8B, 0xFF9E9E9E,

	};

	public AssertionError assertionError;
	public ByteBuffer buffer;
}
