package com.ibm.p2v.csdml.beangen;

import com.ibm.p2v.csdml.metadata.ChildRule;
import com.ibm.p2v.csdml.metadata.PropertyRule;
import com.ibm.p2v.csdml.metadata.ReferenceRule;
import com.ibm.p2v.csdml.metadata.SystemObjectRule;
import com.ibm.p2v.csdml.types.TypesConversion;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Structure document handler.
 * Implements helper methods to parse structure document SAX events.
 */
public class StructureDocHandler extends DefaultHandler {

    public static final String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

    /** Map to store additions made by the structure document. */
    private HashMap _sysObjMap = null;

    // Working variables
    private SystemObjectRule _curSystemObjectRule = null;
    /**
     * The working rules are replaced at each start tag and are not cleared afterwards. Enum and
     * Value events use whichever Property was started most recently.
     */
    private ArrayList _valueList = null;
    private PropertyRule _propertyRule = null;
    private ReferenceRule _referenceRule = null;
    private ChildRule _childRule = null;
    private StringBuffer _curTextElement = null;
    private String _name = null;
    private float _version = 1.0f;
    /**
     * -1 means defaultCompatibilityVersion has not been given. The end of StructureRules replaces
     * it with _version, so callers only see -1 if that end tag is never reached.
     */
    private float _compatibilityVersion = -1;

    // Our representation of infinity
    public static int UNBOUNDED =  -1;

    /**
     * Constructor.
     * Creates a map for the system objects before parsing has started.
     */
    public StructureDocHandler() {
        // One map serves the whole life of the handler, keyed by SystemObject type.
        _sysObjMap = new HashMap();
    }


    /**
     * Capture the character data.
     * This is used to store the value of value elements.
     *
     * @param ch The characters from the XML document
     * @param start The start position in the array
     * @param length The number of characters to read from the array
     * @throws SAXException Shouldn't be thrown by this method. This signature is defined by SAX.
     */
    public void characters(char[] ch,
                           int start,
                           int length) throws SAXException {

        // A buffer exists only between a Value start and end tag, so whitespace and text elsewhere
        // are dropped. SAX may deliver one text node in several calls, so each piece is appended
        // rather than replacing the previous one.
        if (_curTextElement != null) {

            // Add this bit of character data to what we already have stored
            _curTextElement.append(ch, start, length);
        }

        return;
    }


    /**
     * End element.
     *
     * @param uri The Namespace URI
     * @param localName The local name
     * @param elementName The qualified name (with prefix), or the empty string if qualified
     *                    names are not available.
     * @throws SAXException May be thrown when errors are detected while processing the End element
     */
    public void endElement(String uri,
                           String localName,
                           String elementName) throws SAXException {


        // End tags are matched by qualified name, the same as in startElement.
        if (elementName.equals("Enum")) {

            // Validate the cached values for the property with the Enum list
            if (_valueList.size() == 0) {
                // An Enum with no Value children is rejected rather than stored as an empty list,
                // which would allow no value at all.
                throw new SAXException("SystemObject [" +
                                       _curSystemObjectRule.getType() + "] Property [" +
                                       _propertyRule.get_name() + "] contains an empty Enum list.");
            }

            // Store the enumeration values with the property
            _propertyRule.set_valueEnum(_valueList);

        } else if (elementName.equals("Value")) {

            // Validate and store a value for an enumeration list
            String value = _curTextElement.toString().trim();
            // The buffer is cleared so text after this Value, and before the next Value start, is
            // not collected.
            _curTextElement = null;

            // Do some proactive checks in here for unusual enums.
            try {
                // The converted result is discarded; the call only proves the text parses as the
                // property type. The list keeps the trimmed string, not the typed object.
                TypesConversion.getInstance().translateType(value, _propertyRule.get_type());
            } catch (Exception ex) {
                throw new SAXException("SystemObject [" +
                                       _curSystemObjectRule.getType() + "] Property [" +
                                       _propertyRule.get_name() + "] enum value [" +
                                       value + "] is not a valid value for type [" +
                                       _propertyRule.get_type() + "].");
            }

            _valueList.add(value);

        } else if (elementName.equals("Property")) {

            // Do some generic checking that non-specific Property attribute pairs are not misused.
            // We may not be able to fully validate the property. For example if both minLength and maxLength
            // are supplied, and maxlength is bigger than the value type length then we can't catch that here
            // but when the property values are actually anlaysed.

            // Check that minValues <= maxValues for the property
            if (_propertyRule.get_maxValues() != UNBOUNDED) {
                // UNBOUNDED is -1, so it must be excluded first, or any minValues of 0 or more
                // would exceed it.
                if (_propertyRule.get_minValues() > _propertyRule.get_maxValues()) {
                    throw new SAXException("SystemObject [" +
                                           _curSystemObjectRule.getType() + "] has Property [" +
                                           _propertyRule.get_name() + "] with a minValues greater than maxValues.");
                }
            }

            // Check that minlength <= maxlength as specified by the attributes
            if (_propertyRule.get_maxLength() != UNBOUNDED) {
                // UNBOUNDED is skipped for the same reason as maxValues. A length attribute sets
                // min and max equal, so it always passes here.
                if (_propertyRule.get_minLength() > _propertyRule.get_maxLength()) {
                    throw new SAXException("SystemObject [" +
                                           _curSystemObjectRule.getType() + "] has Property [" +
                                           _propertyRule.get_name() + "] with a minLength greater than maxLength.");
                }
            }

            // Check that minInclusive <= maxInclusive. We only check if both are present
            if ((_propertyRule.get_minValue() != null) && (_propertyRule.get_maxValue() != null)) {
                // Both bounds come from translateType with the same propType, so they share a
                // comparable type. The comparison is on values, not text: with xsd:integer, min
                // "9" and max "10" pass.
                if (((Comparable)_propertyRule.get_minValue()).
                    compareTo(_propertyRule.get_maxValue()) > 0) {
                    throw new SAXException("SystemObject [" +
                                           _curSystemObjectRule.getType() + "] has Property [" +
                                           _propertyRule.get_name() +
                                           "] with a minInclusive greater than maxInclusive.");
                }
            }

            // save the property rule on the current system object rule
            _curSystemObjectRule.addProperty(_propertyRule);

        } else if (elementName.equals("Child")) {

            // The Child rule is complete at its start tag; it is registered here on the
            // SystemObject that is current.
            _curSystemObjectRule.addChild(_childRule);

        } else if (elementName.equals("Reference")) {

            // The Reference rule is added to the current SystemObject in the same way as a Child.
            _curSystemObjectRule.addRef(_referenceRule);
        } else if (elementName.equals("StructureRules")) {
            // A defaultCompatibilityVersion of -1 is treated as absent. This runs at the end of
            // StructureRules, after the start tag's version attribute has been read, so the
            // fallback sees the final _version. For example, version="2.1" with no
            // defaultCompatibilityVersion gives a compatibility version of 2.1.
            if ( _compatibilityVersion == -1 ) {
                _compatibilityVersion =_version;
                System.out.println("StructureRules element did not contain a defaultCompatibilityVersion attribute, so using version value: "+_version);
            }            
        }
        


        return;
    }


    /**
     * Start element. Builds the rules for the structure document element being started.
     *
     * @param uri The Namespace URI
     * @param localName The local name
     * @param elementName The qualified name (with prefix), or the empty string if qualified
     *                    names are not available.
     * @param attributes The attributes attached to the element. If there are no attributes,
     *                   it shall be an empty Attributes object.
     * @throws SAXException May be thrown when errors are detected while processing the start element
     */
    public void startElement(String uri,
                             String localName,
                             String elementName,
                             Attributes attributes) throws SAXException {
        // Elements are matched by qualified name, so a prefixed form such as "x:Property" falls
        // through to the unknown-element branch.
        if (elementName.equals("SystemObject")) {

            // create a new SystemObject obj rule
            _curSystemObjectRule = new SystemObjectRule();

            // process all attributes for this element
            for (int i = 0; i < attributes.getLength(); i++) {

                String name = attributes.getQName(i);
                String value = attributes.getValue(i);

                // set the type on the SystemObjectRule
                if (name.equals("type")) {

		    _curSystemObjectRule.setType(value);

                    // The duplicate check spans every SystemObject seen by this handler, because
                    // the map is created once in the constructor. Parsing a second document with
                    // the same handler would reject types defined in the first. The type is set on
                    // the rule before the check, but the exception stops the parse.
                    if (_sysObjMap.containsKey(value)) {
                        throw new SAXException("SystemObject [" +
                                               value + "] has been defined multiple times.");
                    }

                    // put it on the system object map
                    _sysObjMap.put(value, _curSystemObjectRule);
                } else if (name.equals("abstract")) {
                    // Boolean.valueOf gives true only for "true" in any case. Any other text, such
                    // as "yes", gives false.
                    Boolean abstractVal = Boolean.valueOf(value);
                    _curSystemObjectRule.setIsAbstract(abstractVal);
                } else if (name.equals("svdCompatibilityVersion")) {
                    _curSystemObjectRule.setSVDCompatibilityVersion(Float.parseFloat(value));
                } else {
                    // Unknown SystemObject attributes only give a warning. Unknown Property, Child
                    // and Reference attributes stop the parse.
                    System.err.println("Ignoring unknown attribute of " + elementName + " element: " +
                                       name + "=" +
                                       value);
                }
            } // end of for loop

        } else if (elementName.equals("Property")) {

            // create a new PropertyRule obj rule
            _propertyRule = new PropertyRule();

	    // First do a special case extract of the type property as the value type affects
            // the sanity checking of subsequent properties
	    String propType = attributes.getValue("type");
            // The type is read before the attribute loop because minLength, maxLength, length,
            // minInclusive and maxInclusive are checked against it, and attributes can appear in
            // any order. Without a type attribute, the default type of the new PropertyRule is
            // used.
            if (propType != null) {

                // Check that the type is a valid conversion
                TypesConversion conv = TypesConversion.getInstance();
                if (conv.getTypeInstance(propType) == null) {
                    throw new SAXException("SystemObject [" +
                                           _curSystemObjectRule.getType() +
                                           "] has a Property which is an unsupported type: " +
                                           propType);
                }
		_propertyRule.set_type(propType);
            } else {
                 propType = _propertyRule.get_type();
            }

            // process all attributes for this element
            for (int i = 0; i < attributes.getLength(); i++) {

                String name = attributes.getQName(i);
                String value = attributes.getValue(i);

		// set the property values on the PropertyRule
                if (name.equals("name")) {

                    _propertyRule.set_name(value);

                } else if (name.equals("type")) {

                    // Already handled above.
                    ;

                } else if (name.equals("minOccurs")) {

                    // A non-numeric value throws NumberFormatException from Integer.parseInt, not
                    // a SAXException. The same applies to every parseInt and parseFloat in this
                    // handler.
                    int iMinOccurs = Integer.parseInt(value);
                    // For a Property, only minOccurs 0 or 1 is accepted.
                    if ((iMinOccurs < 0) || (iMinOccurs > 1)) {
                        throw new SAXException(
                            "SystemObject [" + _curSystemObjectRule.getType() +
                            "] has a Property with a minOccurs other than 0 or 1.");
                    }
                    _propertyRule.set_minOccurs(iMinOccurs);

                } else if (name.equals("minValues")) {

                    int minV = Integer.parseInt(value);
                    if (minV < 0) {
                        throw new SAXException("SystemObject [" +
                                               _curSystemObjectRule.getType() +
                                               "] has a Property with a minValues less than 0.");
                    }
                    _propertyRule.set_minValues(minV);

                } else if (name.equals("maxValues")) {

                    int maxV;
                    // "unbounded" is matched in any case, so "Unbounded" also becomes UNBOUNDED
                    // (-1).
                    if (value.toLowerCase().equals("unbounded")) {
                        maxV = UNBOUNDED;
                    } else {
                        maxV = Integer.parseInt(value);
                        // A numeric maxValues must be at least 1. Only the keyword can give
                        // UNBOUNDED, so an explicit "-1" is rejected.
                        if (maxV < 1) {
                            throw new SAXException("SystemObject [" +
                                                   _curSystemObjectRule.getType() +
                                                   "] has a Property with a maxValues less than 1.");
                        }
                    }
                    _propertyRule.set_maxValues(maxV);

                } else if (name.equals("minLength")) {

                    // Length attributes are accepted only for xsd:string and xsd:hexBinary. Any
                    // other type, including the default when type is absent, is rejected.
                    if (propType.equals("xsd:string") || propType.equals("xsd:hexBinary")) {
                        // The clash between length and minLength or maxLength is checked from both
                        // sides, so it is caught whichever attribute comes first.
                        if (attributes.getValue("length") != null) {
                            throw new SAXException("SystemObject [" +
                                                   _curSystemObjectRule.getType() +
                                                   "] has a Property which mixes length with min/maxLength attributes.");
                        }
                        int minL = Integer.parseInt(value);
                        if (minL < 0) {
                            throw new SAXException(
                                "SystemObject [" + _curSystemObjectRule.getType() +
                                "] has a Property with a minLength less than 0.");
                        }
                        _propertyRule.set_minLength(minL);
                    } else {
                        throw new SAXException("SystemObject [" +
                                               _curSystemObjectRule.getType() +
                                               "] has a Property of type " + propType +
                                               " with a minLength attribute.");
                    }
                } else if (name.equals("maxLength")) {

                    if (propType.equals("xsd:string") || propType.equals("xsd:hexBinary")) {
                        if (attributes.getValue("length") != null) {
                            throw new SAXException("SystemObject [" +
                                                   _curSystemObjectRule.getType() +
                                                   "] has a Property which mixes length with min/maxLength attributes.");
                        }
                        if (value.toLowerCase().equals("unbounded")) {
                            _propertyRule.set_maxLength(UNBOUNDED);
                        } else {
                            int maxL = Integer.parseInt(value);
                            if (maxL < 1) {
                                throw new SAXException(
                                    "SystemObject [" + _curSystemObjectRule.getType() +
                                    "] has a Property with a maxLength less than 1.");
                            }
                            _propertyRule.set_maxLength(maxL);
                        }
                    } else {
                        throw new SAXException(
                            "SystemObject [" + _curSystemObjectRule.getType() +
                            "] has a Property of type " + propType + " with a maxLength attribute.");
                    }
                } else if (name.equals("minInclusive")) {

                    // Validate types before attempting to convert
                    if (propType.equals("xsd:integer") || propType.equals("xsd:long") ||
                        propType.equals("xsd:short") || propType.equals("xsd:byte") ||
                        propType.equals("xsd:decimal") || propType.equals("xsd:double") ||
                        propType.equals("xsd:float")) {

                        try {
                            // The bound is stored as a typed object so the end of the Property can
                            // compare it numerically with the other bound.
                            Object minObj = TypesConversion.getInstance().translateType(value, propType);

                            _propertyRule.set_minValue(minObj);
                        } catch (Exception ex) {
                            throw new SAXException("SystemObject [" +
                                                   _curSystemObjectRule.getType() +
                                                   "] has a Property of type " + propType +
                                                   " with minInclusive [" + value + "] which is not a valid value for that type.");
                        }
                    } else {
                        throw new SAXException(
                            "SystemObject [" + _curSystemObjectRule.getType() +
                            "] has a Property of type " + propType +
                            " with a minInclusive attribute.");
                    }
                } else if (name.equals("maxInclusive")) {

                    // Validate types before attempting to convert
                    if (propType.equals("xsd:integer") || propType.equals("xsd:long") ||
                        propType.equals("xsd:short") || propType.equals("xsd:byte") ||
                        propType.equals("xsd:decimal") || propType.equals("xsd:double") ||
                        propType.equals("xsd:float")) {

                        try {
                            Object maxObj = TypesConversion.getInstance().translateType(value, propType);

                            _propertyRule.set_maxValue(maxObj);
                        } catch (Exception ex) {
                            throw new SAXException("SystemObject [" +
                                                   _curSystemObjectRule.getType() +
                                                   "] has a Property of type " + propType +
                                                   " with maxInclusive [" + value + "] which is not a valid value for that type.");
                        }
                    } else {
                        throw new SAXException("SystemObject [" +
                                               _curSystemObjectRule.getType() +
                                               "] has a Property of type " + propType +
                                               " with a maxInclusive attribute.");
                    }
                } else if (name.equals("length")) {


                    if (propType.equals("xsd:string") || propType.equals("xsd:hexBinary")) {
                        if ((attributes.getValue("minLength") != null) ||
                            (attributes.getValue("maxLength") != null)) {
                            throw new SAXException("SystemObject [" +
                                                   _curSystemObjectRule.getType() +
                                                   "] has a Property which mixes length with min/maxLength attributes.");
                        }

                        // length="8" is stored as minLength 8 and maxLength 8.
                        int l = Integer.parseInt(value);
                        if (l < 1) {
                            throw new SAXException("SystemObject [" +
                                                   _curSystemObjectRule.getType() +
                                                   "] has a Property with a length less than 1.");
                        }

                        // length is a way of saying that the min and max length are the same value
                        _propertyRule.set_minLength(l);
                        _propertyRule.set_maxLength(l);

                    } else {
                        throw new SAXException(
                            "SystemObject [" + _curSystemObjectRule.getType() +
                            "] has a Property of type " + propType + " with a length attribute.");
                    }
                } else if (name.equals("svdCompatibilityVersion")) {
                    _propertyRule.setSVDCompatibility(Float.parseFloat(value));
                } else {

                    // Unknown or incomplete attribute check (one missing from above).
                    throw new SAXException("SystemObject [" +
                                           _curSystemObjectRule.getType() +
                                           "] has a Property with unknown or unsupported attribute: " +
                                           name);
                }
            } // end of for loop

        } else if (elementName.equals("Enum")) {

            // Validate the property set with this enum
            if ((_propertyRule.get_minLength() != 0) ||
                (_propertyRule.get_maxLength() != UNBOUNDED) ||
                (_propertyRule.get_minValue() != null) ||
                (_propertyRule.get_maxValue() != null)) {

                // Any minLength other than 0, maxLength other than UNBOUNDED, or either inclusive
                // bound counts as mixing. This includes a length attribute, which sets both
                // lengths. An Enum must therefore follow a Property that uses none of these.
                throw new SAXException("SystemObject [" +
                                       _curSystemObjectRule.getType() +
                                       "] has a Property which mixes Enum with attribute minLength, maxLength, minInclusive or maxInclusive.");
            }

            // Each Enum starts a new list, so values from an earlier Enum are not carried over.
            // Value elements add to it, and the Enum end tag attaches it to the current property.
            _valueList = new ArrayList();

        } else if (elementName.equals("Value")) {

            // Create an enum buffer to place the character data in.
            _curTextElement = new StringBuffer();

        } else if (elementName.equals("Child")) {

            // Obtain a child cardinality constraint

            // create a new ChildRule obj rule
            _childRule = new ChildRule();

            // process all attributes for this element
            for (int i = 0; i < attributes.getLength(); i++) {

                String name = attributes.getQName(i);
                String value = attributes.getValue(i);

                // set the values on the ChildRule
                if (name.equals("type")) {

                    _childRule.setType(value);

                } else if (name.equals("minOccurs")) {

                    // Unlike a Property's minOccurs, a Child's minOccurs and maxOccurs are not
                    // range-checked here.
                    _childRule.setMinOccur(Integer.parseInt(value));

                } else if (name.equals("maxOccurs")) {

                    // maxOccurs means the max possible occurences of the object (not the max length of the value of the obj)
                    if (value.toLowerCase().equals("unbounded")) { // Allow either case for unbounded!
                        _childRule.setMaxOccur(UNBOUNDED);
                    } else {
                        _childRule.setMaxOccur(Integer.parseInt(value));
                    }
                } else {

                    // Unknown or incomplete attribute check (one missing from above).
                    throw new SAXException("SystemObject [" +
                                           _curSystemObjectRule.getType() +
                                           "] has Child with unknown or unsupported attribute: " + name);
                }
            }
        } else if (elementName.equals("Reference")) {

            // Obtain a reference cardinality constraint

            // create a new ReferenceRule rule
            _referenceRule = new ReferenceRule();

            // process all attributes for this element
            for (int i = 0; i < attributes.getLength(); i++) {

                String name = attributes.getQName(i);
                String value = attributes.getValue(i);

                if (name.equals("type")) {

                    _referenceRule.setType(value);

                } else if (name.equals("minOccurs")) {

                    // Reference occurrence values are parsed without range checks, as for Child.
                    _referenceRule.setMinOccur(Integer.parseInt(value));

                } else if (name.equals("maxOccurs")) {

                    // maxOccurs means the max possible occurences of the object (not the max length of the value of the obj)
                    if (value.toLowerCase().equals("unbounded")) { // Allow either case for unbounded!
                        _referenceRule.setMaxOccur(UNBOUNDED);
                    } else {
                        _referenceRule.setMaxOccur(Integer.parseInt(value));
                    }
                } else if (name.equals("refType")) {

                    _referenceRule.setRefType(value);

                } else if (name.equals("svdCompatibilityVersion")) {

                    _referenceRule.setSVDCompatibility(Float.parseFloat(value));

                } else {

                    // Unknown or incomplete attribute check (one missing from above).
                    throw new SAXException("SystemObject [" +
                                           _curSystemObjectRule.getType() +
                                           "] has Reference with unknown or unsupported attribute: " +
                                           name);
                }
            }

        } else if (elementName.equals("StructureRules")) {
            for (int i = 0; i < attributes.getLength(); i++) {

                String name = attributes.getQName(i);
                String value = attributes.getValue(i);
                if (name.equals("name")) {
                    _name = value;
                } else if (name.equals("version")) {
                    // _version stays 1.0 unless this attribute is given.
                    _version = Float.parseFloat(value);
                } else if (name.equals("defaultCompatibilityVersion")) {
                    // An explicit value of -1 cannot be told apart from a missing attribute; the
                    // end of StructureRules replaces both with the version.
                    _compatibilityVersion = Float.parseFloat(value);
                } else if (name.equals("xmlns:xsi") || name.equals("xsi:noNamespaceSchemaLocation")) {
                    // do nothing for these attributes
                } else {System.err.println("Ignoring unknown attribute of " + elementName + " element: " +
                                           name + "=" + value);
                }
            }
        } else if (elementName.equals("Children") || elementName.equals("References") ||
                   elementName.equals("Properties")) {

            // Do nothing. These structure document elements can occur inside a system object, but do nothing here
        } else {

            // Anything that isn't captured above is an invalid structure document derived element.
            throw new SAXException("SystemObject [" + _curSystemObjectRule.getType() +
                                   "] contains an unknown element: " + elementName);
        }
        return;
    }


    /**
     * Return the map of system object rules.
     *
     * @return HashMap The map of system object rules
     */
    public HashMap getSystemObjectRuleMap() {

        // This returns the handler's own map, not a copy, so changes made by the caller are seen
        // by the handler too.
        return _sysObjMap;
    }

    public String getName() {
        return _name;
    }

    public float getVersion() {
        return _version;
    }

    public float getCompatibilityVersion () {
        // Before the StructureRules end tag this may still be -1.
        return _compatibilityVersion;
    }

    
    
}
