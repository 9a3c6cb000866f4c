/*
 * Converts between an enumeration-and-chronology XML document and two integer-keyed Hashtables.
 * Parsing reads root-level Enumeration elements with codes a–f into slots 1–6 and Chronology
 * elements with codes i–l into slots 1–4, then reads the title and Type texts. buildXML works the
 * other way. It writes an EnumerationDef document from value tables and takes each element's name
 * from caption tables shaped like CaptionsAndPatternsParser's enumerations and chronologies.
 */
package pa;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class EnumerationAndChronologyParser
{
	/**
	 * Integer 1–6 to Enumeration text; null before any parse and after a failed one.
	 */
	private Hashtable htEnumeration;
	/**
	 * Integer 1–4 to Chronology text; null before any parse and after a failed one.
	 */
	private Hashtable htChronology;
	private String title;
	/**
	 * Only its setter and getter use it; neither parsing nor buildXML reads or writes it.
	 */
	private String enumChronoXMLString;
	/**
	 * Empty rather than null when the document has no Type element.
	 */
	private String typeTitle = "";

	public EnumerationAndChronologyParser()
	{
	}

	public EnumerationAndChronologyParser( String xml )
	{
		parseEnumerationAndChronology( xml );
	}

	/**
	 * On a parse failure the tables and title are null and the type empty, as in a new parser.
	 */
	public void parseEnumerationAndChronology( String xml )
	{
		SAXBuilder sb = new SAXBuilder();
		// Do not resolve external entities or DTDs
		sb.setFeature( "http://xml.org/sax/features/external-general-entities", false );
		sb.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
		sb.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
		Document doc = null;
		try
		{
			doc = sb.build( new StringReader( xml ) );
		}
		catch ( Exception exp )
		{
			exp.printStackTrace();
			// Resetting here keeps a reused parser from exposing the previous document's tables.
			htEnumeration = null;
			htChronology = null;
			title = null;
			typeTitle = "";
		}
		if ( doc != null )
		{
			Element rootele = doc.getRootElement();
			List<?> list = rootele.getChildren( "Enumeration" );
			// Fresh tables on each successful parse, so no entries from an earlier document
			// remain.
			htEnumeration = new Hashtable();
			htChronology = new Hashtable();
			for ( int i = 0; i < list.size(); i++ )
			{
				Element ele = (Element) list.get( i );
				String code = ele.getAttributeValue( "code" );
				// A missing code attribute makes equals throw NullPointerException. At most one of
				// these independent ifs matches, and a repeated code keeps the last element's
				// text.
				if ( code.equals( "a" ) )
				{
					htEnumeration.put( new Integer( 1 ), ele.getText() );
				}

				if ( code.equals( "b" ) )
				{
					htEnumeration.put( new Integer( 2 ), ele.getText() );
				}
				if ( code.equals( "c" ) )
				{
					htEnumeration.put( new Integer( 3 ), ele.getText() );
				}
				if ( code.equals( "d" ) )
				{
					htEnumeration.put( new Integer( 4 ), ele.getText() );
				}
				if ( code.equals( "e" ) )
				{
					htEnumeration.put( new Integer( 5 ), ele.getText() );
				}
				if ( code.equals( "f" ) )
				{
					htEnumeration.put( new Integer( 6 ), ele.getText() );
				}
			}
			// Here each chronology value is its own root-level element with a code, rather than a
			// subfield of one Chronology element.
			list = rootele.getChildren( "Chronology" );
			for ( int i = 0; i < list.size(); i++ )
			{
				Element ele = (Element) list.get( i );
				String code = ele.getAttributeValue( "code" );
				if ( code.equals( "i" ) )
				{
					htChronology.put( new Integer( 1 ), ele.getText() );
				}
				if ( code.equals( "j" ) )
				{
					htChronology.put( new Integer( 2 ), ele.getText() );
				}
				if ( code.equals( "k" ) )
				{
					htChronology.put( new Integer( 3 ), ele.getText() );
				}
				if ( code.equals( "l" ) )
				{
					htChronology.put( new Integer( 4 ), ele.getText() );
				}
			}
			// getChildTextNormalize yields null without a title child, so title can be null even
			// after a successful parse.
			setTitle( rootele.getChildTextNormalize( "title" ) );
			// Trimmed, not normalized, so inner whitespace is preserved.
			String typeText = rootele.getChildTextTrim( "Type" );
			if ( typeText != null )
			{
				this.setTypeTitle( typeText );
			}
			else
			{
				this.setTypeTitle( "" );
			}
		}
	}

	/**
	 * htEnumChrono must hold ENUMERATION and CHRONOLOGY tables keyed like the parse output, or a
	 * NullPointerException follows. Elements are added in Hashtable key order, not slot order, and
	 * keys outside 1–6 or 1–4 are skipped. A key with no caption entry throws
	 * NullPointerException.
	 */
	public String buildXML( Hashtable htEnumChrono, Hashtable htCaptionEnum, Hashtable htCaptionChrono )
	{
		Element ele;
		Hashtable htChrono = ( (Hashtable) htEnumChrono.get( "CHRONOLOGY" ) );
		Hashtable htEnum = (Hashtable) htEnumChrono.get( "ENUMERATION" );
		Integer key;
		int keyint;
		Enumeration enumEnum = htEnum.keys();
		String xml;
		Element eleRoot = new Element( "EnumerationDef" );
		Document doc = new Document( eleRoot );
		// Enumerations
		while ( enumEnum.hasMoreElements() )
		{
			key = (Integer) enumEnum.nextElement();
			keyint = key.intValue();
			// Example: value table {2=3} with caption table {2={b=no.}} gives key 2, which
			// produces <Enumeration code="b" name="no.">3</Enumeration>.
			if ( keyint == 1 )
			{
				ele = new Element( "Enumeration" );
				ele.setAttribute( "code", "a" );
				ele.setAttribute( "name", ( (Hashtable) htCaptionEnum.get( key ) ).get( "a" ).toString() );
				ele.setText( htEnum.get( key ).toString() );
				eleRoot.addContent( ele );
			}
			else if ( keyint == 2 )
			{
				ele = new Element( "Enumeration" );
				ele.setAttribute( "code", "b" );
				ele.setAttribute( "name", ( (Hashtable) htCaptionEnum.get( key ) ).get( "b" ).toString() );
				ele.setText( htEnum.get( key ).toString() );
				eleRoot.addContent( ele );
			}
			else if ( keyint == 3 )
			{
				ele = new Element( "Enumeration" );
				ele.setAttribute( "code", "c" );
				ele.setAttribute( "name", ( (Hashtable) htCaptionEnum.get( key ) ).get( "c" ).toString() );
				ele.setText( htEnum.get( key ).toString() );
				eleRoot.addContent( ele );
			}
			else if ( keyint == 4 )
			{
				ele = new Element( "Enumeration" );
				ele.setAttribute( "code", "d" );
				ele.setAttribute( "name", ( (Hashtable) htCaptionEnum.get( key ) ).get( "d" ).toString() );
				ele.setText( htEnum.get( key ).toString() );
				eleRoot.addContent( ele );
			}
			else if ( keyint == 5 )
			{
				ele = new Element( "Enumeration" );
				ele.setAttribute( "code", "e" );
				ele.setAttribute( "name", ( (Hashtable) htCaptionEnum.get( key ) ).get( "e" ).toString() );
				ele.setText( htEnum.get( key ).toString() );
				eleRoot.addContent( ele );
			}
			else if ( keyint == 6 )
			{
				ele = new Element( "Enumeration" );
				ele.setAttribute( "code", "f" );
				ele.setAttribute( "name", ( (Hashtable) htCaptionEnum.get( key ) ).get( "f" ).toString() );
				ele.setText( htEnum.get( key ).toString() );
				eleRoot.addContent( ele );
			}
		}
		enumEnum = htChrono.keys();
		while ( enumEnum.hasMoreElements() )
		{
			key = (Integer) enumEnum.nextElement();
			keyint = key.intValue();
			if ( keyint == 1 )
			{
				ele = new Element( "Chronology" );
				ele.setAttribute( "code", "i" );
				// The chronology caption table maps a key straight to its name, without the
				// per-code inner map that enumerations use.
				ele.setAttribute( "name", htCaptionChrono.get( key ).toString() );
				ele.setText( htChrono.get( key ).toString() );
				eleRoot.addContent( ele );
			}
			else if ( keyint == 2 )
			{
				ele = new Element( "Chronology" );
				ele.setAttribute( "code", "j" );
				ele.setAttribute( "name", htCaptionChrono.get( key ).toString() );
				ele.setText( htChrono.get( key ).toString() );
				eleRoot.addContent( ele );
			}
			else if ( keyint == 3 )
			{
				ele = new Element( "Chronology" );
				ele.setAttribute( "code", "k" );
				ele.setAttribute( "name", htCaptionChrono.get( key ).toString() );
				ele.setText( htChrono.get( key ).toString() );
				eleRoot.addContent( ele );
			}
			else if ( keyint == 4 )
			{
				ele = new Element( "Chronology" );
				ele.setAttribute( "code", "l" );
				ele.setAttribute( "name", htCaptionChrono.get( key ).toString() );
				ele.setText( htChrono.get( key ).toString() );
				eleRoot.addContent( ele );
			}
		}
		// The default XMLOutputter format writes an XML declaration and adds no indentation.
		xml = new XMLOutputter().outputString( doc );
		return xml;
	}

	public Hashtable getHtEnumeration()
	{
		return htEnumeration;
	}

	public void setHtEnumeration( Hashtable htEnumeration )
	{
		this.htEnumeration = htEnumeration;
	}

	public Hashtable getHtChronology()
	{
		return htChronology;
	}

	public void setHtChronology( Hashtable htChronology )
	{
		this.htChronology = htChronology;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle( String title )
	{
		this.title = title;
	}

	public String getEnumChronoXMLString()
	{
		return enumChronoXMLString;
	}

	public void setEnumChronoXMLString( String enumChronoXMLString )
	{
		this.enumChronoXMLString = enumChronoXMLString;
	}

	public String getTypeTitle()
	{
		return typeTitle;
	}

	public void setTypeTitle( String typeTitle )
	{
		this.typeTitle = typeTitle;
	}
}
