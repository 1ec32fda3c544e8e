/*
 * Checks Dom4jUtils with JUnit, using a TemporaryFolder rule that gives each test a fresh
 * directory. Documents come from parse, which feeds a UTF-8 byte stream to readXmlStream. The
 * tests cover reading from a classpath resource, a file and a stream, reading and setting
 * attributes by local name, and XPath from both a document and an element. They also cover
 * indented writing to strings and files, with FileUtils preparing and reading the files.
 */
package com.common.utils;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.dom4j.Document;
import org.dom4j.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Dom4jUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static Document parse(String xml) throws Exception {
        return Dom4jUtils.readXmlStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void readsFileStreamAndResourceWithoutExternalEntities() throws Exception {
        // Expects a classpath resource sample.xml whose root element is config.
        assertEquals("config", Dom4jUtils.readResourceXml("sample.xml").getRootElement().getName());

        // The DOCTYPE declares an external entity pointing at a temp file that holds SECRET. The
        // document must still parse with root r, while its serialized text never contains that
        // file's content.
        File secret = tmp.newFile("secret.txt");
        FileUtils.writeFileContent(secret.getPath(), "SECRET");
        File xml = tmp.newFile("in.xml");
        FileUtils.writeFileContent(xml.getPath(),
                "<!DOCTYPE r [<!ENTITY e SYSTEM \"" + secret.toURI() + "\">]><r>&e;</r>");
        Document doc = Dom4jUtils.readXmlFile(xml);
        assertEquals("r", doc.getRootElement().getName());
        assertFalse(doc.asXML().contains("SECRET"));
    }

    @Test
    public void attributesMatchByLocalName() throws Exception {
        // The attribute is stored under prefix x, yet attr finds it by the prefixed name. A
        // missing attribute reads back as an empty string rather than null.
        Element a = parse("<r xmlns:x=\"urn:x\"><a x:id=\"1\"/></r>").getRootElement().element("a");
        assertEquals("1", Dom4jUtils.attr(a, "x:id"));
        assertEquals("", Dom4jUtils.attr(a, "missing"));

        // Setting under prefix y takes the number 2, and reading back by the bare local name id
        // gives the string 2. An unknown name such as size is added as a new attribute.
        Dom4jUtils.attr(a, "y:id", 2);
        Dom4jUtils.attr(a, "size", "big");
        assertEquals("2", Dom4jUtils.attr(a, "id"));
        assertEquals("big", Dom4jUtils.attr(a, "size"));
    }

    @Test
    public void xpathFromDocumentAndElement() throws Exception {
        Document doc = parse("<r><a k=\"1\"/><a k=\"2\"><b/></a></r>");
        // //a[b] selects only the a element that has a b child, which is the second one, with k 2.
        assertEquals("2", Dom4jUtils.xpath(doc, "//a[b]").attributeValue("k"));
        assertEquals(2, Dom4jUtils.xpaths(doc, "//a").size());
        Element root = doc.getRootElement();
        // From an element the path is relative, so a/b starts at the root's children.
        assertEquals("b", Dom4jUtils.xpath(root, "a/b").getName());
        assertEquals(2, Dom4jUtils.xpaths(root, "a").size());
        // A path that matches nothing gives null rather than throwing.
        assertNull(Dom4jUtils.xpath(doc, "//c"));
        assertNull(Dom4jUtils.xpath(root, "c"));
    }

    @Test
    public void writesIndentedXml() throws Exception {
        Document doc = parse("<r><a>文本</a></r>");
        // xml2String starts with a newline, indents children by two spaces and keeps non-ASCII
        // text unchanged.
        assertEquals("\n<r>\n  <a>文本</a>\n</r>", Dom4jUtils.xml2String(doc.getRootElement()));

        String docFile = new File(tmp.getRoot(), "doc.xml").getPath();
        // WriteFile accepts a whole document or a single element, and reading the text back shows
        // the Chinese characters survive the file encoding.
        Dom4jUtils.WriteFile(doc, docFile);
        assertEquals("文本", Dom4jUtils.readXmlFile(new File(docFile)).getRootElement().elementText("a"));
        String elementFile = new File(tmp.getRoot(), "element.xml").getPath();
        Dom4jUtils.WriteFile(doc.getRootElement().element("a"), elementFile);
        assertEquals("<a>文本</a>", FileUtils.readFileContent(elementFile).trim());
        // Writing into a folder that does not exist must throw IOException, so WriteFile creates
        // no parent directories.
        assertThrows(IOException.class, () -> Dom4jUtils.WriteFile(doc, new File(tmp.getRoot(), "none/doc.xml").getPath()));
    }
}
