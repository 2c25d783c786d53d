/*
 * Loads XML files found through Util's resource lookup into dom4j documents and lets a
 * caller-supplied XmlProsessAbstract read or change them. Changed documents are saved back to the
 * same resource. Other helpers copy element attributes or text into bean properties, copy bean
 * properties back into matching nodes, and look up nodes and attribute values by XPath. Reading
 * and writing share one path string: getDocumentReader opens it as a stream, and doAction opens it
 * again as a file for output only after the processor's write step has returned.
 */
package cn.draridex.comm.xml;

import cn.draridex.agent.exception.AgentException;
import cn.draridex.comm.util.Util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class XmlHelper {
	/**
	 * 读写xml
	 * @param xmlPath
	 * @param xmlProsess
	 * @throws Exception
	 */
	public static void doAction(String xmlPath, XmlProsessAbstract xmlProsess)
			throws Exception {
		Document documentReader = null;
		XMLWriter output = null;
		try {
			documentReader = getDocumentReader(xmlPath);
			// The processor's isRead flag picks the branch: a reading processor only gets the
			// parsed document, while any other processor's changes are saved in full after write
			// returns.
			if (xmlProsess.isRead()) {
				xmlProsess.read(documentReader);
			} else {
				// Opening the FileOutputStream empties the file, so it is opened only after the
				// document has been read and changed without error.
				xmlProsess.write(documentReader);
				OutputStream outPutStream = getXmlFileOutputStream(xmlPath);
				output = new XMLWriter(outPutStream);
				output.write(documentReader);
				// Closing writes out the buffered text, so a failure here reaches the caller.
				output.close();
			}
		} finally {
			if (documentReader != null)
				documentReader.clone();
			if (output != null)
				try {
					// On the error path this closes the writer. An IOException from closing is
					// dropped so it does not replace the exception already on its way to the
					// caller.
					output.close();
				} catch (IOException e) {
				}
		}
	}
	/**
	 * 返回写入流
	 * @param xmlPath
	 * @return
	 */
	private static OutputStream getXmlFileOutputStream(String xmlPath)
			throws Exception {
		// The resource URL becomes a path through getFile, so saving works only when the resource
		// resolves to a file on disk.
		URL url = Util.getResourcePath(xmlPath.trim());
		return new FileOutputStream(url.getFile());
	}
	/**
	 * 返回读取流
	 * @param xmlPath
	 * @return
	 */
	private static InputStream getXmlFileInputStream(String xmlPath)
			throws Exception {
		return Util.getResourceAsStream(xmlPath.trim());
	}

	/**
	 * 读取xml文件内容，并返回Document对象
	 * @param xmlPath
	 * @return
	 */
	public static Document getDocumentReader(String xmlPath) throws Exception {
		// A null, empty or blank path is rejected before any parsing; for example "  " trims to ""
		// and raises AgentException.
		if (xmlPath == null || "".equals(xmlPath.trim())) {
			throw new AgentException("配置文件路径" + xmlPath + "不对!");
		}
		SAXReader reader = new SAXReader();
		// 不解析外部实体
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return reader.read(getXmlFileInputStream(xmlPath));
	}

	/**
	 * 解析xml文本
	 * @param text
	 * @param encoding 文档声明的编码,可为null
	 * @return
	 */
	public static Document parseText(String text, String encoding) throws DocumentException {
		Document document = DocumentHelper.parseText(text);
		// A null encoding keeps the declaration the parser produced. A non-null one changes only
		// the encoding named in the XML declaration, not how the text was parsed.
		if (encoding != null) {
			document.setXMLEncoding(encoding);
		}
		return document;
	}

	/**
	 * 将配置文件中的节点的属性构造成Bean对象，然后存入集合中
	 * @param document
	 * @param nodePath
	 * @param beanClassList
	 * @param beanClass
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public static <T> void xmlNode2Bean(Document document, String nodePath,
			List<T> beanClassList, Class<T> beanClass) throws Exception {
		// Each element matched by the XPath yields one new bean, appended to the list in document
		// order; no match leaves the list unchanged.
		List<Element> selectNodes = document.selectNodes(nodePath);
		for (Iterator<Element> iterator = selectNodes.iterator(); iterator
				.hasNext();) {
			Element element = iterator.next();
			// newInstance needs an accessible no-argument constructor. Each attribute name is then
			// used as the property name on the new bean.
			T paramIns = beanClass.newInstance();
			for (Iterator<Attribute> attrIter = element.attributeIterator(); attrIter
					.hasNext();) {
				Attribute attr = attrIter.next();
				Util.setBeanVal(paramIns, attr.getName(), attr.getStringValue());
			}
			beanClassList.add(paramIns);
		}
	}
	
	
	/**
	 * 将配置文件中的节点的属性赋值到Bean对象中
	 * @param document
	 * @param nodePath
	 * @param beanObject
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public static void xmlNode2Bean(Document document, String nodePath,
			Object beanObject) throws Exception {
		List<Element> selectNodes = document.selectNodes(nodePath);
		for (Iterator<Element> iterator = selectNodes.iterator(); iterator
				.hasNext();) {
			Element element = iterator.next();
			// An element with only text and no attributes sets the property named after the
			// element, using its trimmed text. Any other element contributes only its attributes,
			// so text in its children is ignored unless the XPath selects them too.
			if (element.isTextOnly() && element.attributeCount() == 0) {
				String nodeName = element.getName();
				String value = element.getTextTrim();
				Util.setBeanVal(beanObject, nodeName, value);
				continue;
			}
			for (Iterator<Attribute> attrIter = element.attributeIterator(); attrIter
					.hasNext();) {
				Attribute attr = attrIter.next();
				Util.setBeanVal(beanObject, attr.getName(), attr.getStringValue());
			}
		}
	}
	
	/**
	 * 根据Xpath查找节点
	 * @param document
	 * @param xpath
	 * @return 符合xpath的第一个节点，如果没有返回null
	 */
	@SuppressWarnings("unchecked")
	public static Element findNodeByXpath(Document document, String xpath){
		try {
			List<Element> nodes = document.selectNodes(xpath);
			// No match gives null, and an XPath error is printed and also gives null, so callers
			// cannot tell the two apart.
			if(nodes==null || nodes.isEmpty()) return null;
			return nodes.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 根据Xpath查找节点
	 * @param document
	 * @param xpath
	 * @return 符合xpath的所有的节点
	 */
	@SuppressWarnings("unchecked")
	public static List<Element> findNodesByXpath(Document document, String xpath){
		// Unlike findNodeByXpath, XPath errors propagate to the caller here.
		return document.selectNodes(xpath);
	}
	/**
	 * 根据节点路径和属性名称，得到节点属性的值
	 * @param document
	 * @param xpath
	 * @param attrName
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static String getNodeAttrValByXpath(Document document, String xpath, String attrName) {
		try {
			List nodes = document.selectNodes(xpath);
			// Only the first matched element is used. An empty match, or an element without the
			// named attribute, throws inside the try, so the error is printed and null is
			// returned.
			Element node = (Element) nodes.get(0);
			if(node == null)
				return null;
			Attribute attr = node.attribute(attrName);
			return attr.getStringValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 根据节点路径和属性名称，设置节点属性的值
	 * @param document
	 * @param xpath
	 * @param attrName
	 * @param val
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Element setNodeAttrValByXpath(Document document, String xpath, String attrName, String val) {
		try {
			List nodes = document.selectNodes(xpath);
			Element node = (Element) nodes.get(0);
			if(node == null)
				return null;
			Attribute attr = node.attribute(attrName);
			// Only the first match changes. A missing attribute is not created; the error is
			// printed and null is returned instead of the element.
			attr.setValue(val);
			return node;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 将Bean的属性写入到xml文档节点中
	 * @param beanObject
	 * @param document
	 * @param nodePath
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void bean2xmlNode(Object beanObject, Document document, String nodePath)
			throws Exception {
		// len is the list size when beanObject is a List, otherwise 0.
		int len = 0;
		if(beanObject instanceof List) len = ((List)beanObject).size();
		int i = -1;
		List<Element> selectNodes = document.selectNodes(nodePath);
		for (Iterator<Element> iterator = selectNodes.iterator(); iterator
				.hasNext();) {
			Element element = iterator.next();
			// Text-only elements without attributes take their text from beanObject's property
			// named after the element.
			if (element.isTextOnly() && element.attributeCount() == 0) {
				String nodeName = element.getName();
				String value = Util.getBeanVal(beanObject, nodeName, "");
				element.setText(value);
				continue;
			}
			// Each element with attributes takes the next list item, and its attributes are
			// overwritten from that item's properties of the same names. With 2 items and 3 such
			// elements, i becomes 0 and 1, then 2 equals len and the loop ends, leaving the third
			// untouched. A non-List beanObject has len 0, so the first such element ends the loop.
			i++;
			if(i-len == 0) break;
			Object temp = ((List)beanObject).get(i);
			for (Iterator<Attribute> attrIter = element.attributeIterator(); attrIter
					.hasNext();) {
				Attribute attr = attrIter.next();
				String value = Util.getBeanVal(temp, attr.getName(), "");
				attr.setValue(value);
			}
		}
	}

}
