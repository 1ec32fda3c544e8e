/*
 * Runs three helper groups in turn on small fixed inputs and prints each result. First it parses
 * an XML string and uses XPath to find the admin user's name. Then it round-trips a phrase through
 * DES and hashes it with SHA-256. Last, it evaluates a SpEL expression whose variables come from a
 * map.
 */
import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;

import com.common.utils.Dom4jUtils;
import com.common.utils.EncryptionUtils;
import com.common.utils.SpelUtils;

public class Example {
    public static void main(String[] args) throws Exception {
        String xml = "<users><user name=\"ann\" role=\"admin\"/><user name=\"bob\"/></users>";
        Document doc = Dom4jUtils.readXmlStream(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        // Only ann carries role admin, so the XPath picks her element and the printed name is ann.
        System.out.println("admin: " + Dom4jUtils.attr(Dom4jUtils.xpath(doc, "//user[@role='admin']"), "name"));

        String secret = EncryptionUtils.encryptStringDES("meet at noon", "pa55word");
        System.out.println("DES: " + secret + " -> " + EncryptionUtils.decryptStringDES(secret, "pa55word"));
        System.out.println("sha256: " + EncryptionUtils.sha256("meet at noon"));

        Map<String, Object> order = new HashMap<>();
        order.put("price", 4);
        order.put("count", 3);
        // With price 4 and count 3 the expression yields 12.
        System.out.println("price * count = " + SpelUtils.evaluateSpel("price * count", order));
    }
}
