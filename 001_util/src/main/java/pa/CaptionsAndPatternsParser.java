/*
 * Parses a captions-and-patterns XML string with JDOM into separate fields and into one nested
 * Hashtable that gathers the same data. Scalar children become strings. The subfields of each
 * Caption element become a map from code to text, filed under integer slot 1–6 chosen by the
 * Caption's code a–f. Subfields i–l of a Chronology element go to slots 1–4, and RegularityPattern
 * texts are kept in document order. Parsing runs from the String constructor or from a direct
 * call, and each getter returns null until a parse sets its field.
 */
package pa;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class CaptionsAndPatternsParser {
	private String captionType;
	private String captionName;
	private String frequency;
	private String type;
	private String piecesPerIssuance;
	/**
	 * Maps Integer 1–6, from Caption codes a–f, to a Hashtable of subfield code to subfield text.
	 */
	private Hashtable enumerations;
	/**
	 * Maps Integer 1–4, from Chronology subfield codes i–l, to that subfield's text.
	 */
	private Hashtable chronologies;
	private Vector regularityPattern;
	/**
	 * Holds all parsed data under keys CAPTION_TYPE, CAPTION_NAME, FREQUENCY, TYPE,
	 * PIECESPERISSUANCE, CAPTIONS, CHRONOLOGIES and REGULARITY_PATTERN; absent scalar elements
	 * leave their key out.
	 */
	private Hashtable consolidation;
	/**
	 * Text of subfield x inside the Caption with code a, when present.
	 */
	private String calendarChange;
	
	public CaptionsAndPatternsParser() {
		
	}
	public CaptionsAndPatternsParser(String xml)
	{
		parseCaptionsAndPatterns(xml);
	}
	
	/**
	 * When the string cannot be built into a Document, the stack trace is printed and no field is
	 * assigned, because every setter call sits inside the doc != null branch.
	 */
	public void parseCaptionsAndPatterns(String xml)
	{
		Hashtable ht = new Hashtable();
		SAXBuilder sb = new SAXBuilder();
		// Do not resolve external entities or DTDs
		sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc = null;
		try
		{
			doc = sb.build(new StringReader(xml));
		}
		catch ( Exception exp )
		{
			exp.printStackTrace();
		}
		if( doc != null )
		{
			Element rootElement = doc.getRootElement();
			Element ele = rootElement.getChild("CaptionType");
			if( ele != null )
			{
				ht.put("CAPTION_TYPE", ele.getText());
				setCaptionType(ele.getText());
			}
			ele = rootElement.getChild("CaptionName");
			if( ele != null )
			{
				ht.put("CAPTION_NAME", ele.getText());
				setCaptionName(ele.getText());
			}
			ele = rootElement.getChild("frequency");
			if( ele != null )
			{
				ht.put("FREQUENCY", ele.getText());
				setFrequency(ele.getText());
			}
			ele = rootElement.getChild("Type");
			if( ele != null )
			{
				ht.put("TYPE", ele.getText());
				setType(ele.getText());
			}
			ele = rootElement.getChild("PiecesPerIssuance");
			if( ele != null )
			{
				// Normalized text trims the ends and collapses inner whitespace runs to one space,
				// while the other scalar fields keep their raw text.
				ht.put("PIECESPERISSUANCE", ele.getTextNormalize());
				setPiecesPerIssuance(ele.getTextNormalize());
			}
			
			//Parsing the subfields of enumerations and chronologies.
			Hashtable htEnum = new Hashtable();
			// The table goes into ht while still empty; later puts change the same object, so
			// CAPTIONS sees them.
			ht.put("CAPTIONS", htEnum);
			List list = rootElement.getChildren("Caption");
			for(int i=0;i<list.size();i++)
			{
				Element eleen = (Element)list.get(i);
				// A code attribute is required: if it is absent this is null and the equals call
				// below throws NullPointerException.
				String code = eleen.getAttributeValue("code");
				String name = eleen.getAttributeValue("name");
				// Codes a–f pick slots 1–6, and other codes are skipped. A repeated code replaces
				// that slot's map. For example, code c with subfields a=v. and b=no. gives htEnum
				// {3={a=v., b=no.}}.
				if( code.equals("a") )
				{
					List listvals = eleen.getChildren("subfield");
					Hashtable htVals = new Hashtable();
					for(int j=0;j<listvals.size();j++)
					{
						Element elesubfie = (Element)listvals.get(j);
						// If a subfield code repeats within one Caption, the last text wins.
						htVals.put(elesubfie.getAttributeValue("code"),
								elesubfie.getText());
						// Subfield x stays in the slot-1 map and is also copied to calendarChange;
						// only the Caption with code a is checked for it.
						if(elesubfie.getAttributeValue("code").equals("x"))
						{
							setCalendarChange(elesubfie.getText());
						}
					}
					htEnum.put(new Integer(1),htVals);
				}
				else if( code.equals("b") )
				{
					List listvals = eleen.getChildren("subfield");
					Hashtable htVals = new Hashtable();
					for(int j=0;j<listvals.size();j++)
					{
						Element elesubfie = (Element)listvals.get(j);
						htVals.put(elesubfie.getAttributeValue("code"),
								elesubfie.getText());
					}
					htEnum.put(new Integer(2),htVals);
				}
				else if( code.equals("c") )
				{
					List listvals = eleen.getChildren("subfield");
					Hashtable htVals = new Hashtable();
					for(int j=0;j<listvals.size();j++)
					{
						Element elesubfie = (Element)listvals.get(j);
						htVals.put(elesubfie.getAttributeValue("code"),
								elesubfie.getText());
					}
					htEnum.put(new Integer(3),htVals);
				}
				else if( code.equals("d") )
				{
					List listvals = eleen.getChildren("subfield");
					Hashtable htVals = new Hashtable();
					for(int j=0;j<listvals.size();j++)
					{
						Element elesubfie = (Element)listvals.get(j);
						htVals.put(elesubfie.getAttributeValue("code"),
								elesubfie.getText());
					}
					htEnum.put(new Integer(4),htVals);
				}
				else if( code.equals("e") )
				{
					List listvals = eleen.getChildren("subfield");
					Hashtable htVals = new Hashtable();
					for(int j=0;j<listvals.size();j++)
					{
						Element elesubfie = (Element)listvals.get(j);
						htVals.put(elesubfie.getAttributeValue("code"),
								elesubfie.getText());
					}
					htEnum.put(new Integer(5),htVals);
				}
				else if( code.equals("f") )
				{
					List listvals = eleen.getChildren("subfield");
					Hashtable htVals = new Hashtable();
					for(int j=0;j<listvals.size();j++)
					{
						Element elesubfie = (Element)listvals.get(j);
						htVals.put(elesubfie.getAttributeValue("code"),
								elesubfie.getText());
					}
					htEnum.put(new Integer(6),htVals);
				}
			}
			setEnumerations(htEnum);
			Hashtable htChrono = new Hashtable();
			ht.put("CHRONOLOGIES", htChrono);
			// Only the first Chronology child is read. Without one, CHRONOLOGIES and chronologies
			// stay empty tables rather than null.
			if( rootElement.getChild("Chronology") != null )
			{
				List listchrono = rootElement.getChild("Chronology").getChildren("subfield");
				for ( int i = 0; i< listchrono.size(); i++ )
				{
					Element elechro = (Element)listchrono.get(i);
					String code = elechro.getAttributeValue("code");
					String value =  elechro.getText();
					// Subfield codes i–l map to 1–4, and any other code is dropped.
					if( code.equals("i") )
					{
						htChrono.put(new Integer(1),value);
					}
					else if( code.equals("j") )
					{
						htChrono.put(new Integer(2),value);
					}
					else if( code.equals("k") )
					{
						htChrono.put(new Integer(3),value);
					}
					else if( code.equals("l") )
					{
						htChrono.put(new Integer(4),value);
					}
				}
			}
			setChronologies(htChrono);
			list = rootElement.getChildren("RegularityPattern");
			// Initial capacity 1, grown by one each time it fills.
			Vector vecreg = new Vector(1,1);
			for(int i=0;i<list.size();i++)
			{
				Element eleerg = (Element)list.get(i);
				vecreg.addElement(eleerg.getText());
			}
			ht.put("REGULARITY_PATTERN", vecreg);
			setRegularityPattern(vecreg);
			
			// Assigned last, after every other field from this parse has been set.
			setConsolidation(ht);
		}
		
	}
	
	public String getCaptionType() {
		return captionType;
	}

	public void setCaptionType(String captionType) {
		this.captionType = captionType;
	}

	public String getCaptionName() {
		return captionName;
	}

	public void setCaptionName(String captionName) {
		this.captionName = captionName;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPiecesPerIssuance() {
		return piecesPerIssuance;
	}

	public void setPiecesPerIssuance(String piecesPerIssuance) {
		this.piecesPerIssuance = piecesPerIssuance;
	}

	public Hashtable getEnumerations() {
		return enumerations;
	}

	public void setEnumerations(Hashtable enumerations) {
		this.enumerations = enumerations;
	}

	public Hashtable getChronologies() {
		return chronologies;
	}

	public void setChronologies(Hashtable chronologies) {
		this.chronologies = chronologies;
	}

	public Vector getRegularityPattern() {
		return regularityPattern;
	}

	public void setRegularityPattern(Vector regularityPattern) {
		this.regularityPattern = regularityPattern;
	}

	public Hashtable getConsolidation() {
		return consolidation;
	}

	public void setConsolidation(Hashtable consolidation) {
		this.consolidation = consolidation;
	}

	public String getCalendarChange() {
		return calendarChange;
	}

	public void setCalendarChange(String calendarChange) {
		this.calendarChange = calendarChange;
	}
}
