package com.cyrero.mcdownloader;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Fetches an XML file and passes the first msg and url texts to openMessage. Network and parse
 * errors are ignored, and nothing is shown.
 */
class UpdateMessageFetcher implements Runnable {

    final MainActivity activity;
    UpdateMessageFetcher(MainActivity activity){
        this.activity = activity;
    }

    public void run() {
        HttpGet httpGet = new HttpGet("http://www.updates.example/version_mc.xml");
        HttpClient client = new DefaultHttpClient();
        try {
            HttpResponse response = client.execute(httpGet);
            StatusLine responseStatus = response.getStatusLine();
            int statusCode = responseStatus.getStatusCode();
            if (statusCode != 200) {
                // The body is parsed whatever the status
            }
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            // External entities resolve to nothing
            docBuilder.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            Document document = docBuilder.parse(response.getEntity().getContent());
            NodeList messageNode = document.getElementsByTagName("msg");
            // A missing element or empty text throws into the catch, so no message opens.
            String message = messageNode.item(0).getFirstChild().getNodeValue();
            NodeList urlNode = document.getElementsByTagName("url");
            String url = urlNode.item(0).getFirstChild().getNodeValue();
            activity.openMessage(message,url);
        } catch (Exception ex) {

        }
        client.getConnectionManager().shutdown();
    }
}
