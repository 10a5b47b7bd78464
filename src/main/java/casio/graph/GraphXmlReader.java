package casio.graph;

import casio.graph.v2.plot.CartesianFunction;
import casio.graph.v2.plot.GraphPoint;
import casio.graph.v2.plot.ParametricFunction;
import casio.graph.v2.plot.PolarFunction;
import casio.graph.v2.plot.Renderable;
import casio.graph.v2.plot.WindowBounds;

import com.duy.common.log.DebugLog;

import java.io.File;
import java.io.IOException;
import java.io.NotSerializableException;
import java.math.BigDecimal;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class is used read the data from a graphed document.
 */
public class GraphXmlReader
{

	/**
	 * Throws SAXException on malformed XML. Parsed objects are appended to graph, and it is never
	 * cleared first.
	 */
	public void read(List<Renderable> graph, File in) throws IOException, ParserConfigurationException, SAXException
	{
		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// If the parser rejects this feature, parsing still goes ahead with its default settings.
		try
		{
			// Reject document type declarations so no external entities are resolved
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException unsupported)
		{
			// The platform parser does not support this feature
		}
		read(graph, factory.newDocumentBuilder().parse(in));
	}

	/**
	 * Reads the graph objects of the document into the list
	 * 
	 * @param in
	 *                The source document
	 */
	public void read(List<Renderable> graph, Document in)
	{
		// Only direct children of the root element are read, and deeper nesting is left to each
		// object's constructor.
		readChildren(graph, in.getDocumentElement());
	}

	public void readChildren(List<Renderable> document, Element e)
	{
		final NodeList children = e.getChildNodes();
		// Text, whitespace and comment nodes are skipped. Elements that cannot be parsed are
		// dropped silently, so the list keeps document order minus the failures.
		for (int i = 0; i < children.getLength(); i++)
		{
			final Node n = children.item(i);
			if (n instanceof Element)
			{
				final Renderable r = parseGraphObject((Element) n);
				if (r != null)
					document.add(r);
			}
		}
	}

	/**
	 * @param e
	 *                The element that should contain the actual data
	 * @return The corresponding graph object, or null if it could not be read
	 */
	private Renderable parseGraphObject(Element e)
	{
		try
		{
			// Tag names match case-sensitively, and an unknown tag falls through to null. A
			// constructor exception is logged only in debug builds, and that element is skipped.
			switch (e.getTagName())
			{
				case "point":
					return new GraphPoint(e);
				case "bounds":
					return new WindowBounds(e);
				case "parametric":
					return new ParametricFunction(e);
				case "polar":
					return new PolarFunction(e);
				case "cartesian":
					return new CartesianFunction(e);

			}
		} catch (Exception exception)
		{
			if (DebugLog.DEBUG)
				DebugLog.error(TAG, "parseGraphObject: ", exception);
		}
		return null;
	}

	private BigDecimal getValue()
	{
		return null;
	}

	protected NotSerializableException error;

	private static final String TAG = "GraphDocumentReader";
}
