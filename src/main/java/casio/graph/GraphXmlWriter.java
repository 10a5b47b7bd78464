package casio.graph;

import casio.graph.v2.plot.Renderable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is used to write graph objects into an XML document.
 */
public class GraphXmlWriter
{
	protected IOException getError()
	{
		return null;
	}

	/**
	 * Write the graph objects to the specified file
	 * 
	 * @param toWrite
	 *                The graph objects to write
	 * @param file
	 *                The file to write to
	 * @throws IOException
	 * @throws TransformerException
	 * @throws ParserConfigurationException
	 */
	public void save(List<Renderable> toWrite, File file)
			throws IOException, ParserConfigurationException, TransformerException
	{
		// The file must have a parent path or this throws. mkdir creates only that last directory
		// and its result is ignored, so a missing ancestor shows up as an IOException when the
		// stream opens.
		file.getParentFile().mkdir();
		final Document doc = createDocument(toWrite);
		final Transformer trans = TransformerFactory.newInstance().newTransformer();
		trans.setOutputProperty(OutputKeys.INDENT, "yes");
		trans.setOutputProperty(OutputKeys.METHOD, "xml");
		trans.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		// Namespaced output property that sets four-space indentation on transformers that
		// understand it.
		trans.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
		// Truncates any existing file.
		try (FileOutputStream stream = new FileOutputStream(file)) {
			trans.transform(new DOMSource(doc), new StreamResult(stream));
		}
	}

	public Document createDocument(List<Renderable> toWrite) throws ParserConfigurationException
	{
		// The root element is always named "document", and each renderable appends its own child.
		// An empty list yields an empty root. Children follow list order, which the reader keeps
		// on load.
		final Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		final Element docElement = doc.createElement("document");
		doc.appendChild(docElement);
		for (final Renderable r : toWrite)
			r.saveToXml(doc, docElement);
		return doc;
	}

	public FilterInputStream getStream()
	{
		return null;
	}

	private StringBuffer buffer;
	private Boolean flag;
} // End of class
