/*
 * Builds human-readable labels for issue enumeration and chronology data. The
 * getEnumChronoDisplayString forms turn one XML issue into
 * "caption.value:caption.value(chronology:chronology)". The compressed form renders each From/To
 * range through the two-argument form and joins ranges with commas, and getHoldingStringDisplay
 * builds the same shape from a table of code to caption and value. Input not starting with "<" is
 * passed back unchanged, and XML that fails to parse yields "". One eagerly created, stateless
 * instance is shared through getInstance.
 */
package util;

import compression.IssuesImprovedCompressor;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import pa.CaptionsAndPatternsParser;

public class Utility {
    
	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private final static Utility SINGLETON = new Utility();
	
	public static Utility getInstance() {
		return SINGLETON;
	}
	
	private Utility() {
		
	}

    /**
     * @param enumChronoXml
     * @return
     */
    public String getEnumChronoDisplayString(String enumChronoXml)
    {
        String enumChronoDisplayString = "";
        
        // Only a leading "<" marks XML; anything else, such as an already formatted label, is
        // returned as is. Example: Enumeration elements name "v" text "3" and name "no" text "2",
        // with Chronology texts "X" and "Y", give "v.3:no.2(X:" followed by
        // IssuesImprovedCompressor.getValue("Y") and then ")".
        if (enumChronoXml.startsWith("<"))
        {
            SAXBuilder saxb = new SAXBuilder();
            saxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document doc = null;
            try
            {
                doc = saxb.build(new StringReader(enumChronoXml));
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return enumChronoDisplayString;
            }
            Element root = doc.getRootElement();

            try
            {
            	// Enumerations use their name attribute as caption, in document order, joined with
            	// ":".
            	Object[] enumerationArray = root.getChildren("Enumeration").toArray();
                for (int i=0; i<enumerationArray.length; i++)
                {
                	if (i != 0)
                	{
                        enumChronoDisplayString += ":";
                	}
                	Element enumeration = (Element)enumerationArray[i];    
                	enumChronoDisplayString += enumeration.getAttributeValue("name") + "." + enumeration.getText();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                // The two try blocks are separate, so an error in the enumeration part still lets
                // the chronology part append.
                Object[] ChronologyArray = root.getChildren("Chronology").toArray();
                if (ChronologyArray.length > 0)
                {
                    enumChronoDisplayString += "(";
                }
                
                for (int i=0; i<ChronologyArray.length; i++)
                {
                	if (i != 0)
                	{
                		enumChronoDisplayString += ":";
                	}
                	Element chronology = (Element)ChronologyArray[i];
                	// Chronology uncompressed and compressed value(i and m)
                	if (i != 1)
                	{
                		enumChronoDisplayString += chronology.getText();
                	}
                	else
                	{
                		// Only the second Chronology element, chosen by position, goes through
                		// IssuesImprovedCompressor.getValue; the rest are appended as plain text.
                		enumChronoDisplayString += IssuesImprovedCompressor.getValue(chronology.getText());
                	}
                }
                if (ChronologyArray.length > 0)
                {
                    enumChronoDisplayString += ")";
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            enumChronoDisplayString = enumChronoXml;
        }
        return enumChronoDisplayString;
    }    
    
    /**
     * @param capPatXml
     * @param enumChronoXml
     * @return
     */
    public String getEnumChronoDisplayString(String capPatXml, String enumChronoXml)
    {
    	// Captions come from the captions-and-patterns XML. getEnumerations is read here as a
    	// table keyed by level Integer 1, 2, and so on, each entry holding a table from code
    	// letter to caption.
    	CaptionsAndPatternsParser capPatParser = new CaptionsAndPatternsParser(capPatXml);
    	Hashtable enumHt = capPatParser.getEnumerations();
    	
        String enumChronoDisplayString = "";
        
        if (enumChronoXml.startsWith("<"))
        {
            SAXBuilder saxb = new SAXBuilder();
            saxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document doc = null;
            try
            {
                doc = saxb.build(new StringReader(enumChronoXml));
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return enumChronoDisplayString;
            }
            Element root = doc.getRootElement();

            try
            {
            	// Getting captions for enumeration
            	Object[] enumerationArray = root.getChildren("Enumeration").toArray();
            	Set en=enumHt.keySet();
            	// Level i (counting from 0) is matched to code letter 'a'+i, so the first level
            	// pairs with "a" and the third with "c"; only the size of the key set is used, not
            	// its keys. The ":" is added before each level after the first, even when no
            	// Enumeration element has that code.
            	for (int i=0; i<en.size(); i++)
                {
                	if (i != 0)
                	{
                        enumChronoDisplayString += ":";
                	}
            	
            	//enum caption
            	char[]  key= new char[1];
            	key[0]=(char)('a'+i);
            	Hashtable valueHt=(Hashtable)enumHt.get(new Integer(i+1));
            		for (int j=0; j<enumerationArray.length; j++)
            		{
                		
            		Element ele = (Element)enumerationArray[j];  
            		String code = ele.getAttributeValue("code");
            		// The first element with the matching code, ignoring case, supplies the value,
            		// and the caption is that level's entry for the same letter. Example: caption
            		// "v" for "a" with element code="a" text "5" appends "v.5".
            		if(code.equalsIgnoreCase(new String(key)))
            			{
            			enumChronoDisplayString += valueHt.get(new String(key))+"."+ele.getText();
            			break;
            			}
            		}
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                Object[] ChronologyArray = root.getChildren("Chronology").toArray();
                if (ChronologyArray.length > 0)
                {
                    enumChronoDisplayString += "(";
                }
                
                for (int i=0; i<ChronologyArray.length; i++)
                {
                	if (i != 0)
                	{
                		enumChronoDisplayString += ":";
                	}
                	Element chronology = (Element)ChronologyArray[i];
                	// Here the chronology code, not the position, chooses the form. Codes i, k and
                	// l are appended as text, and any other code, such as j or m, goes through
                	// IssuesImprovedCompressor.getValue.
                	String crStr=chronology.getAttributeValue("code");
                	
//                	 Chronology uncompressed and compressed value(i and m)
                	if(crStr.equalsIgnoreCase("i")||crStr.equalsIgnoreCase("k")||crStr.equalsIgnoreCase("l"))
                	{enumChronoDisplayString += chronology.getText();
                	}
                	else
                	enumChronoDisplayString += IssuesImprovedCompressor.getValue(chronology.getText());
                	}
               
                if (ChronologyArray.length > 0)
                {
                    enumChronoDisplayString += ")";
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            enumChronoDisplayString = enumChronoXml;
        }
        return enumChronoDisplayString;
    }
    
    /**
     * @param capPatXml
     * @param enumChronoXml
     * @return
     */
    public String getEnumChronoDisplayStringWithCompressed(String capPatXml, String enumChronoXml)
    {
        String enumChronoDisplayString = "";
        
        if (enumChronoXml.startsWith("<"))
        {
            SAXBuilder saxb = new SAXBuilder();
            saxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document doc = null;
            try
            {
                doc = saxb.build(new StringReader(enumChronoXml));
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return enumChronoDisplayString;
            }
            Element root = doc.getRootElement();

            try
            {
            	// Each child of the root is one range holding a From and a To element; for
            	// example, two ranges give "from1-to1,from2-to2".
            	List rlist = root.getChildren();
                if(rlist.size()>0){
					for(int i=0; i<rlist.size(); i++){
						if(i!=0){
							enumChronoDisplayString += ",";
						}
						Element eleFrom = ((Element)rlist.get(i)).getChild("From");
						// The From element is cloned into its own Document because a JDOM element
						// that already has a parent cannot become another document's root. The
						// result is then serialized and fed to the two-argument form.
						Document fdoc = new Document((Element)eleFrom.clone());
						XMLOutputter xmlout = new XMLOutputter();
						String frmXml = xmlout.outputString(fdoc);
						String frmStr = getEnumChronoDisplayString(capPatXml, frmXml);
						enumChronoDisplayString +=frmStr;
						enumChronoDisplayString += "-";
						Element eleTo = ((Element)rlist.get(i)).getChild("To");
						Document tdoc = new Document((Element)eleTo.clone());
						String toXml = xmlout.outputString(tdoc);
						String toStr = getEnumChronoDisplayString(capPatXml,toXml);
						enumChronoDisplayString +=toStr;
					}
				}
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
        	enumChronoDisplayString = enumChronoXml;
        }
        return enumChronoDisplayString;
}
    /**
     * Expects ht to map code letters to String arrays of caption then value; keys a–f are
     * enumeration levels, i–l are chronology levels, and other keys are ignored. When first is
     * true, enumeration levels show "caption.value", otherwise only the value; chronology always
     * shows values only. Example: a→{"v","3"}, b→{"no","2"}, i→{"yr","7"} gives "v.3:no.2(7)" with
     * first true and "3:2(7)" with first false.
     */
    public String getHoldingStringDisplay(Hashtable ht,boolean first) {
    	String displayStr = "";
    	Enumeration enumKeys = ht.keys();
    	String enumACap = "";
		String enumAVal = "";
    	String enumBCap = "";
		String enumBVal = "";
    	String enumCCap = "";
		String enumCVal = "";
    	String enumDCap = "";
		String enumDVal = "";
    	String enumECap = "";
		String enumEVal = "";
    	String enumFCap = "";
		String enumFVal = "";
    	String chronoICap = "";
		String chronoIVal = "";
    	String chronoJCap = "";
		String chronoJVal = "";
    	String chronoKCap = "";
		String chronoKVal = "";
    	String chronoLCap = "";
		String chronoLVal = "";
    	// Keys are walked in the Hashtable's own order, so the fixed variables collect the values
    	// regardless of insertion order.
    	while(enumKeys.hasMoreElements()) {
    		String key = enumKeys.nextElement().toString();
    		String[] vals = (String[]) ht.get(key);
    		if(key.equals("a")){
    			enumACap = vals[0];
    			enumAVal = vals[1];
    		}else if(key.equals("b")){
    			enumBCap = vals[0];
    			enumBVal = vals[1];
    		}else if(key.equals("c")){
    			enumCCap = vals[0];
    			enumCVal = vals[1];
    		}else if(key.equals("d")){
    			enumDCap = vals[0];
    			enumDVal = vals[1];
    		}else if(key.equals("e")){
    			enumECap = vals[0];
    			enumEVal = vals[1];
    		}else if(key.equals("f")){
    			enumFCap = vals[0];
    			enumFVal = vals[1];
    		}else if(key.equals("i")){
    			chronoICap = vals[0];
    			chronoIVal = vals[1];
    		}else if(key.equals("j")){
    			chronoJCap = vals[0];
    			chronoJVal = vals[1];
    		}else if(key.equals("k")){
    			chronoKCap = vals[0];
    			chronoKVal = vals[1];
    		}else if(key.equals("l")){
    			chronoLCap = vals[0];
    			chronoLVal = vals[1];
    		}
    	}
    	String enumString = "";
    	// Levels chain: a level is shown only if its caption and every earlier level's caption are
    	// non-empty, so with a and c but no b, only a appears.
    	if(!enumACap.equals("")){
			if(first){
				enumString = enumACap+"."+enumAVal;
			}else{
				enumString = enumAVal;
			}
			if(!enumBCap.equals("")){
				if(first){
					enumString += ":"+enumBCap+"."+enumBVal;
				}else{
					enumString += ":"+enumBVal;
				}
				if(!enumCCap.equals("")){
					if(first){
						enumString += ":"+enumCCap+"."+enumCVal;
					}else{
						enumString += ":"+enumCVal;
					}
					if(!enumDCap.equals("")){
						if(first){
							enumString += ":"+enumDCap+"."+enumDVal;
						}else{
							enumString += ":"+enumDVal;
						}
						if(!enumECap.equals("")){
							if(first){
								enumString += ":"+enumECap+"."+enumEVal;
							}else{
								enumString += ":"+enumEVal;
							}
							if(!enumFCap.equals("")){
								if(first){
									enumString += ":"+enumFCap+"."+enumFVal;
								}else{
									enumString += ":"+enumFVal;
								}
							}//enumF
						}//enumE
					}//enumD
				}//enumC
			}//enumB		
		}//enum A
    	String chronoString = "";
    	// The chronology chain works the same way starting from i, and a missing or empty caption
    	// for i leaves the chronology empty.
    	if(!chronoICap.equals("")){
             chronoString = chronoIVal;
             
             if(!chronoJCap.equals("")){
                   chronoString += ":" + chronoJVal;
                   if(!chronoKCap.equals("")){
                         chronoString += ":" + chronoKVal;
                         if(!chronoLCap.equals("")){
                               chronoString += ":"  + chronoLVal;
                         }//chronoL
                   }//chronoK
             }//chronoJ
             
       }//chrono i
    	// When an enumeration is present, the chronology is always wrapped in parentheses, so
    	// having no chronology gives, for example, "v.3()".
    	if(enumString.equals("")){// means no enumeration
    		displayStr = chronoString;
    	}
    	else{
    		displayStr = enumString+"("+chronoString+")";
    	}
    	return displayStr;
    }
}
