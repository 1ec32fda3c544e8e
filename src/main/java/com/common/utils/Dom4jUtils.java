/*
 * Parses XML from a classpath resource, a stream or a file, queries it by XPath, reads and sets
 * attributes by local name, and serializes elements or documents as indented UTF-8 text. All three
 * read methods get their reader from one factory. That factory turns off external general
 * entities, external parameter entities and external DTD loading before any parsing, so a
 * SAXException from that setup reaches the caller as a DocumentException. Attribute lookup and
 * update both match on the part of the name after a colon. Every writer builds the same
 * OutputFormat and flushes and closes its XMLWriter before the output is used.
 */
package com.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.List;
import java.util.Objects;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class Dom4jUtils {

    /**
     * 创建不加载外部实体的SAXReader
     *
     * @return
     * @throws DocumentException
     */
    private static SAXReader createReader() throws DocumentException {
        // A fresh reader is built per call, so the feature settings below apply to every read and
        // no reader state is shared between calls.
        SAXReader reader = new SAXReader();
        try {
            // If the underlying SAX parser does not recognize one of these features, setFeature
            // throws and the read fails before any input is opened.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            throw new DocumentException(e);
        }
        return reader;
    }

    /**
     * 读取资源中的XML文档
     *
     * @param resourceName
     * @return
     * @throws DocumentException
     */
    public static Document readResourceXml(String resourceName) throws DocumentException {
        // Without a leading slash the name is resolved relative to this class's package folder;
        // with one it is resolved from the classpath root. A resource that cannot be found gives a
        // null URL.
        URL url = Dom4jUtils.class.getResource(resourceName);
        SAXReader reader = createReader();
        Document doc = reader.read(url);
        return doc;
    }

    /**
     * 读取XML字符流
     *
     * @param stream
     * @return
     * @throws DocumentException
     */
    public static Document readXmlStream(InputStream stream) throws DocumentException {
        SAXReader reader = createReader();
        Document doc = reader.read(stream);
        return doc;
    }

    /**
     * 读取XML文档文件
     *
     * @param file
     * @return
     * @throws DocumentException
     */
    public static Document readXmlFile(File file) throws DocumentException {
        SAXReader reader = createReader();
        Document doc = reader.read(file);
        return doc;
    }

    /**
     * 获取节点属性
     *
     * @param element 元素
     * @param attr    属性
     * @return
     */
    @SuppressWarnings("unchecked")
    public static String attr(Element element, String attr) {

        // Only the segment after the first colon is kept, so "xlink:href" is looked up as "href";
        // "a:b:c" splits to [a, b, c] and is looked up as "b".
        attr = attr.contains(":") ? attr.split(":")[1] : attr;

        // Matching uses the local name alone, so when two attributes share a local name under
        // different prefixes, the first in the element's attribute list wins.
        for (Attribute item : (List<Attribute>) element.attributes()) {
            if (Objects.equals(item.getQName().getName(), attr)) {
                return item.getValue();
            }
        }

        // A missing attribute returns an empty string rather than null, so callers cannot tell
        // "absent" from "present but empty".
        return "";
    }

    /**
     * XPath查询元素节点
     *
     * @param element
     * @param xpath   例如：//data[@repeat]/XPath:元素节点
     * @return
     */
    public static Element xpath(Element element, String xpath) {
        Element el = null;
        // selectObject may return any XPath result type; any result that is not an Element,
        // including no match, gives null.
        Object o = element.selectObject(xpath);
        if (o instanceof Element) {
            el = (Element) o;
        }
        return el;
    }

    /**
     * XPath查询元素节点列表
     *
     * @param element
     * @param xpath   例如：//data[@repeat]/XPath:元素节点列表
     * @return
     */
    @SuppressWarnings("unchecked")
    public static List<Element> xpaths(Element element, String xpath) {
        // The expression should select only elements, because the unchecked cast does not filter
        // out attribute or text nodes from the returned list.
        return element.selectNodes(xpath);
    }

    /**
     * XPath查询元素
     *
     * @param document
     * @param xpath    例如：//data[@repeat]/XPath:元素
     * @return
     */
    public static Element xpath(Document document, String xpath) {
        Element el = null;
        // selectSingleNode yields the first matching node; a matched attribute or text node gives
        // null, the same as no match.
        Node node = document.selectSingleNode(xpath);
        if (node instanceof Element) {
            el = (Element) node;
        }
        return el;
    }

    /**
     * XPath查询元素列表
     *
     * @param document
     * @param xpath    例如：//data[@repeat]/XPath:元素列表
     * @return
     */
    @SuppressWarnings("unchecked")
    public static List<Element> xpaths(Document document, String xpath) {
        return document.selectNodes(xpath);
    }

    /**
     * 节点组织成XML字符串
     *
     * @param element 元素
     * @return
     */
    public static String xml2String(Element element) {

        // Stays empty if serialization fails, because the catch below discards the exception.
        String docText = "";

        // 将节点转换成dom字符串
        try {

            // 节点转换成dom字符串
            OutputFormat outputFormat = new OutputFormat();

            // 指定xml的编码为utf-8
            outputFormat.setEncoding("UTF-8");
            // Newlines plus indent give pretty-printed output, one element per line with nested
            // indentation.
            outputFormat.setNewlines(true);
            outputFormat.setIndent(true);
            StringWriter stringWriter = new StringWriter();
            XMLWriter xmlWriter = new XMLWriter(stringWriter, outputFormat);

            // Writing an Element rather than a Document emits only that subtree, with no XML
            // declaration.
            xmlWriter.write(element);
            xmlWriter.flush();
            xmlWriter.close();
            // getBuffer is read only after flush, so everything the XMLWriter buffered is already
            // in the StringWriter.
            docText = stringWriter.getBuffer().toString();

        } catch (Exception e) {
        }

        return docText;
    }

    /**
     * 写XML文件
     *
     * @param element  元素
     * @param fileName 文件名
     * @throws IOException
     */
    public static void WriteFile(Element element, String fileName) throws IOException {

        // Opening the stream truncates any existing file before serialization starts, so a failure
        // while writing leaves a partial or empty file; try-with-resources still closes it.
        try (FileOutputStream fileStream = new FileOutputStream(fileName)) {

            // 节点转换成dom字符串
            OutputFormat outputFormat = new OutputFormat();

            // 指定xml的编码为utf-8
            outputFormat.setEncoding("UTF-8");
            outputFormat.setNewlines(true);
            outputFormat.setIndent(true);

            // Given an OutputStream, XMLWriter wraps it in its own writer using the format's UTF-8
            // encoding, so flush must run to push that buffer into the file.
            XMLWriter xmlWriter = new XMLWriter(fileStream, outputFormat);

            xmlWriter.write(element);
            xmlWriter.flush();
            xmlWriter.close();

        }

    }

    /**
     * 写XML文件
     *
     * @param document 文档
     * @param fileName 文件名
     * @throws IOException
     */
    public static void WriteFile(Document document, String fileName) throws IOException {

        try (FileOutputStream fileStream = new FileOutputStream(fileName)) {

            // 节点转换成dom字符串
            OutputFormat outputFormat = new OutputFormat();

            // 指定xml的编码为utf-8
            outputFormat.setEncoding("UTF-8");
            outputFormat.setNewlines(true);
            outputFormat.setIndent(true);

            XMLWriter xmlWriter = new XMLWriter(fileStream, outputFormat);

            // Writing the whole Document also emits the XML declaration, whose encoding follows
            // the UTF-8 set on the format.
            xmlWriter.write(document);
            xmlWriter.flush();
            xmlWriter.close();

        }
    }

    /**
     * 设置节点属性
     *
     * @param element 元素
     * @param attr    属性
     * @param v       属性值
     */
    @SuppressWarnings("unchecked")
    public static void attr(Element element, String attr, Object v) {

        // A prefixed name updates any existing attribute whose local name matches the part after
        // the colon. For example, "xlink:href" updates an attribute named href, and only when none
        // matches does it add a new attribute under the full name "xlink:href".
        if (attr.contains(":")) {

            String[] at = attr.split(":");

            for (Attribute item : (List<Attribute>) element.attributes()) {

                if (Objects.equals(item.getQName().getName(), at[1])) {
                    // String.valueOf turns a null value into the text "null" rather than removing
                    // the attribute.
                    item.setValue(String.valueOf(v));
                    return;
                }
            }

            // Reached only when the loop found no match, because each match returns early; this
            // keeps the element from getting a duplicate attribute.
            element.add(DocumentHelper.createAttribute(element, attr, String.valueOf(v)));

        } else {

            for (Attribute item : (List<Attribute>) element.attributes()) {
                if (Objects.equals(item.getQName().getName(), attr)) {
                    item.setValue(String.valueOf(v));
                    return;
                }
            }

            // Unprefixed names follow the same rule: update the first attribute with that local
            // name, or else append a new one.
            element.add(DocumentHelper.createAttribute(element, attr, String.valueOf(v)));
        }
    }
}
