/*
 * Lists the issues lying between a predicted starting issue and a present issue by calling
 * PredictionAlgorithm repeatedly. Each prediction is compared with the present issue through
 * EnumerationChronologyComparator. Issues before the present one are collected, and the loop stops
 * at the first one equal to or after it. The collected XML roots are wrapped under an Enumerations
 * element and stored in inBetweenNumbersXML, which getInBetweenNumbersXML returns after a
 * getInBetweenNumbers call.
 */
package util;

import java.io.StringReader;
import java.util.Date;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import pa.EnumerationAndChronologyParser;
import pa.PredictionAlgorithm;

public class InBetweenNumbers {
    
    /**
     * Holds the result of the last getInBetweenNumbers call; it is empty until one has run.
     */
    private String inBetweenNumbersXML = "";
    
    public void getInBetweenNumbers(String captionsPatternsXMLString, String enumerationChronologyXMLStringPredicted, String enumerationChronologyXMLStringPresent, boolean includeBeginAndEnd) {
        
        
        boolean flag = true;
        
        EnumerationChronologyComparator enumComp = new EnumerationChronologyComparator();
        
        Vector vecStrings = new Vector(1,1);
        // When requested, the present issue is placed first and the starting issue second, ahead
        // of the intermediate issues.
        if (includeBeginAndEnd){
            vecStrings.addElement(enumerationChronologyXMLStringPresent);
            vecStrings.addElement(enumerationChronologyXMLStringPredicted);
        }
        
        int count = 0;
        EnumerationAndChronologyParser enumParPredicted = new EnumerationAndChronologyParser(enumerationChronologyXMLStringPredicted);
        EnumerationAndChronologyParser enumParPresent = new EnumerationAndChronologyParser(enumerationChronologyXMLStringPresent);
        // If the start already equals or follows the present issue, the loop is skipped and only
        // the optional begin and end entries are output.
        int startCode = enumComp.compare(enumParPredicted,enumParPresent);
        if (startCode == 0 || startCode == 1) {
            flag = false;
        }
        
        // Example, if each prediction advances one issue: with start 1 and present 4, passes give
        // 2 and 3, which are added. The next pass gives 4, which compares equal and ends the loop,
        // so the list holds 2 and 3.
        while (flag) {
            count++;
            // Each pass predicts from the previous result, which the end of the loop makes the next
            // start, passing the current time.
            PredictionAlgorithm pa = new PredictionAlgorithm(captionsPatternsXMLString,enumerationChronologyXMLStringPredicted,new Long(new Date().getTime()));
            pa.getPredictedIssueDetails();
            String nextxml = pa.getPredictedEnumChronoXMLString();
            System.out.println(nextxml);
            
            EnumerationAndChronologyParser enumPar1 = new EnumerationAndChronologyParser(nextxml);
            EnumerationAndChronologyParser enumPar2 = new EnumerationAndChronologyParser(enumerationChronologyXMLStringPresent);
            int code = enumComp.compare(enumPar1,enumPar2);
            System.out.println("Code returned from Comparator: " + code);
            if (code == 0 || code == 1) {
                flag = false;
                break;
            }
            vecStrings.addElement(nextxml);
            enumerationChronologyXMLStringPredicted = nextxml;
        }
        
        Document retDoc = new Document();
        Element reEle = new Element("Enumerations");
        retDoc.setRootElement(reEle);
        System.out.println("count: "+count);
        // Each entry is reparsed and its root cloned, since a JDOM element that belongs to one
        // document cannot be added to another. An entry that fails to parse is silently left out.
        for (int i=0; i<vecStrings.size(); i++) {
            String xmlone = vecStrings.elementAt(i).toString();
            System.out.println("xmlone: "+xmlone);
            try {
                SAXBuilder sb = new SAXBuilder();
                sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
                sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                Document doc = sb.build(new StringReader(xmlone));
                reEle.addContent((Element)doc.getRootElement().clone());
            }catch (Exception exp) {
            }
        }
        setInBetweenNumbersXML(new XMLOutputter().outputString(retDoc));
    }
    
    /**
     * Same as the four-argument form, but without the present and starting issues in the output.
     */
    public void getInBetweenNumbers(String captionsPatternsXMLString, String enumerationChronologyXMLStringPredicted, String enumerationChronologyXMLStringPresent) {
        boolean includeBeginAndEnd = false;
        getInBetweenNumbers(captionsPatternsXMLString, enumerationChronologyXMLStringPredicted, enumerationChronologyXMLStringPresent, includeBeginAndEnd);
    }

    /**
     * @return Returns the inBetweenNumbersXML.
     */
    public String getInBetweenNumbersXML() {
        return inBetweenNumbersXML;
    }
    /**
     * @param inBetweenNumbersXML The inBetweenNumbersXML to set.
     */
    public void setInBetweenNumbersXML(String inBetweenNumbersXML) {
        this.inBetweenNumbersXML = inBetweenNumbersXML;
    }
}
