/*
 * Converts XML between a DOM tree and nested Hashtables, and back to a Document and a string.
 * createHashtable walks the first child of a node: attributes and listed data elements become
 * String values, other child elements become nested Hashtables, and listed repeating elements
 * become Vectors of Hashtables built from consecutive same-named siblings. createDOMDoc rebuilds a
 * tree under a "Migration" root, using the data-element list to choose between a text child and an
 * attribute. Both directions read the shared repeating and data element lists, so those lists
 * should be set before converting.
 */
package com.ibm.hsc.objmgr.lpar.migration;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigSchemaConstants;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class OmLparMigXmlHashConverter implements PIMigSchemaConstants {
    /**
     * Wraps System.out, so close() also closes the underlying System.out stream.
     */
    public PrintWriter out;

    /**
     * Result of the last createHashtable call; null until that method has run.
     */
    public Hashtable mHashtable;
    /**
     * Element names whose consecutive same-named siblings are gathered into a Vector; null or
     * empty means no name repeats.
     */
    public Vector mRepeatingElements;
    /**
     * Element names stored as their text content rather than as nested hashtables; null or empty
     * means none are.
     */
    public Vector mDataElements;



    public OmLparMigXmlHashConverter(){
        OutputStreamWriter outStreamWriter = new OutputStreamWriter(System.out);
        PrintWriter printWriter = new PrintWriter(outStreamWriter);
        out = printWriter;
    }

    public void close() {
      out.close();
    }

    public void setRepeatingElements(Vector repeatingElements){
        this.mRepeatingElements = repeatingElements;
    }

    /**
     * A null array leaves the current list as it was; a non-null array replaces it with a new
     * Vector.
     */
    public void setRepeatingElements(String[] repeatingElementStrings){
      if(repeatingElementStrings != null){
        this.mRepeatingElements = new Vector();
        for(int i = 0; i < repeatingElementStrings.length; i++){
          this.mRepeatingElements.add(repeatingElementStrings[i]);
        }
      }
    }

    public Vector getRepeatingElements(){
        return this.mRepeatingElements;
    }

    public void setDataElements(Vector dataElements){
      this.mDataElements = dataElements;
    }

    public void setDataElements(String[] dataElementStrings){
      if(dataElementStrings != null){
        this.mDataElements = new Vector();
        for(int i = 0; i < dataElementStrings.length; i++){
          this.mDataElements.add(dataElementStrings[i]);
        }
      }
    }

    public Vector getDataElements(){
      return this.mDataElements;
    }

    /**
     * Converts only the first child of the given node, not the node itself, so passing a Document
     * yields the hash of its root element.
     */
    public void createHashtable(Node node) {
      // convert node to a hashtable
      Hashtable hTable = createHash(node.getFirstChild());
      this.mHashtable = hTable;
    }

    public Hashtable getHash(){
      return this.mHashtable;
    }

    /**
     * Builds one level for an element and recurses for nested elements, so each key maps to a
     * String, a Hashtable or a Vector of Hashtables.
     */
    private Hashtable createHash(Node node){
      HMCLogger.log("-> Entering OmLparMigXmlHashConverter.createHash");

      // to hold the return hash
      Hashtable returnHash = new Hashtable();

      switch (node.getNodeType()) {
        case Node.ELEMENT_NODE:
          {
            Element elt = (Element)node;
            NamedNodeMap attrs = elt.getAttributes();

            // Get the attributes of the element and add to hashtable
            if(attrs.getLength() > 0){
              for(int i = 0; i < attrs.getLength(); i++){
                Node attribute = attrs.item(i);
                returnHash.put(attribute.getNodeName(), attribute.getNodeValue());

              }
            }

            // Get the data elements of this hashtable element and add recursivley.
            Node child = elt.getFirstChild();
            while (child != null) {

              Vector dataNodes = this.getDataElements();
              String childsName = child.getNodeName();

              // A data element is stored as its trimmed text, keyed by its name. This applies only
              // when its first child is a text node, or it has none (empty text).
              if(dataNodes != null &&
                 !dataNodes.isEmpty() &&
                 dataNodes.contains(childsName) &&
                 (child.getFirstChild() == null ||
                  child.getFirstChild().getNodeType() == Node.TEXT_NODE)){

                // The condition above guarantees the first child is either a Text node or absent,
                // so this cast cannot fail.
                Text textNode = (Text)child.getFirstChild();
                String text = (textNode == null) ? "" : textNode.getData().trim();

                returnHash.put(child.getNodeName(), text);

              } else if(child.getNodeType() == Node.ELEMENT_NODE){

                // Recurse on children
                Vector repeatingNodes = getRepeatingElements();

                // Without a repeating list every element child becomes a nested hash; with one,
                // only the listed names become Vectors.
                if(repeatingNodes == null || repeatingNodes.isEmpty()){
                  returnHash.put(child.getNodeName(), createHash(child));
                } else if(!repeatingNodes.contains(childsName)){
                  returnHash.put(child.getNodeName(), createHash(child));
                } else {
                  returnHash.put(child.getNodeName(), createVector(child));
                }

              } // end else if node is an element node

              // Skip text nodes and further siblings with the same name
              Node childBeforeRepeats = child;
              child = child.getNextSibling();

               while (    (child != null) &&
                         ( ("#text".equals(child.getNodeName())) ||
                           (child.getNodeName().equals(childBeforeRepeats.getNodeName()))
                         )
                     ) {

                 child = child.getNextSibling();
              }

            } // end while

            break;
          } // end element node case
        // Any node that is not an element gives an empty hashtable.
        default:
          System.err.println("Ignoring node: " + node.getClass().getName());
          break;
      } // end switch statement on type of XML Node

      HMCLogger.log("<- Exiting OmLparMigXmlHashConverter.createHash");
      return returnHash;
    }

    /**
     * Builds one hash for each consecutive sibling that shares the node's name, stepping over
     * "#text" nodes between them; it stops at the first sibling with another name or any other
     * node type.
     */
    private Vector createVector(Node node){

      Vector retVec = new Vector();

      Hashtable returnHash = new Hashtable();

      Element elt = (Element)node;

      String nodeName = node.getNodeName();

      Node newNode = node;

      while(newNode != null && newNode.getNodeName().equals(node.getNodeName())){
        retVec.add(createHash(newNode));
        System.out.println("retVec = " + retVec);

        newNode = newNode.getNextSibling();

        while(newNode != null && "#text".equals(newNode.getNodeName())){
          newNode = newNode.getNextSibling();
        }
      }

      return retVec;
    }

    /**
     * Returns null if the builder cannot be created or the conversion throws, because the
     * exception is only printed.
     */
    public Document createDOMDoc(Hashtable inHash){
      HMCLogger.log("-> Entering OmLparMigXmlHashConverter.DOMDoc");
      Document finalDomDoc = null;

      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

      try {
        DocumentBuilder docBuilder = factory.newDocumentBuilder();

        Document newDoc = docBuilder.newDocument();

        // Start by putting in the Root Element, "Migration"
        Element rootElement = newDoc.createElement("Migration");
        newDoc.appendChild(rootElement);

        // Now add the rest of the hashtable. This call is recursive.
        finalDomDoc = appendHashElementsToDomDoc(rootElement, inHash, newDoc);
      }
      catch(Exception ex) {
            ex.printStackTrace();
      }

      HMCLogger.log("<- Exiting OmLparMigXmlHashConverter.DOMDoc");
      return finalDomDoc;
    }

    /**
     * Keys come out in Hashtable iteration order, not in the order of the source XML. Values that
     * are not Hashtables or Vectors are cast to String.
     */
    public Document appendHashElementsToDomDoc(Element parentElement, Hashtable inHash, Document domDoc){

      HMCLogger.log("-> Entering OmLparMigXmlHashConverter.appendHashElementsToDomDoc");

      // if no items in the hashtable, just return
      Set keySet = inHash.keySet();
      // An empty hashtable adds nothing to the parent element.
      if(keySet == null || keySet.size() == 0){
        return domDoc;
      }

      Iterator itr = keySet.iterator();
      // Iterate over the keySet
      while(itr.hasNext()){

        String keySetElement = (String)itr.next();
        Object inHashObj = inHash.get(keySetElement);
        if(inHashObj instanceof Hashtable){

          Element childElement = domDoc.createElement(keySetElement);
          parentElement.appendChild(childElement);
          // recursive call to this method
          domDoc = appendHashElementsToDomDoc(childElement, (Hashtable)inHashObj, domDoc);

        } else if(inHashObj instanceof Vector){

          Element childElement = domDoc.createElement(keySetElement);
          parentElement.appendChild(childElement);
          // The current parent is passed as the grandparent so that each further vector entry
          // becomes a sibling of childElement.
          domDoc = appendVectorElementsToDomDoc(parentElement, childElement, (Vector)inHashObj, domDoc);

        } else {

          Vector dataNodes = this.getDataElements();

          if(dataNodes != null && !dataNodes.isEmpty() && dataNodes.contains(keySetElement)){

            Element childElement = domDoc.createElement(keySetElement);
            parentElement.appendChild(childElement);
            Text textNode = domDoc.createTextNode((String)inHashObj);

            childElement.appendChild(textNode);
          } else {

            // A string whose key is not a data element is written back as an attribute of the
            // enclosing element.
            parentElement.setAttribute(keySetElement, (String)inHashObj);
          }

        } // end if else else stuff
      } // end while (itr.hasNext)

      HMCLogger.log("<- Exiting OmLparMigXmlHashConverter.appendHashElementsToDomDoc");
      return domDoc;
    }

    /**
     * The first hash fills the element that was passed in. Each later hash goes into a new element
     * with the same tag, appended to grandParentElement. For three entries, the first fills the
     * given element; the second and third each get a new sibling. The element created on the last
     * iteration is never attached.
     */
    public Document appendVectorElementsToDomDoc(Element grandParentElement, Element parentElement, Vector inVec, Document domDoc){

        HMCLogger.log("-> Entering OmLparMigXmlHashConverter.appendVectorElementsToDomDoc");

        // if vector is null, just return
        if(inVec == null){
          return domDoc;
        }

        // Iterate method recursivley for all hashtable elements in vector
        for(int i = 0; i < inVec.size(); i++){

          // Every vector entry must be a Hashtable; any other type throws ClassCastException.
          Hashtable vectorHashElement = (Hashtable)inVec.elementAt(i);
          domDoc = appendHashElementsToDomDoc(parentElement, vectorHashElement, domDoc);

          Element newChildElement = domDoc.createElement(parentElement.getTagName());

          // Only appends the new sibling when another entry still needs it, so no empty trailing
          // element is left in the tree.
          if((i + 1) != inVec.size()){
            grandParentElement.appendChild(newChildElement);
            parentElement = newChildElement;
          }
        }

        HMCLogger.log("<- Exiting OmLparMigXmlHashConverter.appendVectorElementsToDomDoc");
        return domDoc;
    }

    /**
     * Serializes with a default Transformer, which copies the tree without a stylesheet. Returns
     * null if the transform fails.
     */
    public String getStringFromXmlDocument(Document xmlDoc){
        HMCLogger.log("-> Entering OmLparMigXmlHashConverter.getStringFromXmlDocument");

        try {
            DOMSource domSource = new DOMSource(xmlDoc);
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            transformer.transform(domSource, result);

            HMCLogger.log("<- Exiting OmLparMigXmlHashConverter.getStringFromXmlDocument");
            return writer.toString();
        } catch (TransformerException transEx) {
            transEx.printStackTrace();
            return null;
        }
    } // end method getStringFromXmlDocument

}
