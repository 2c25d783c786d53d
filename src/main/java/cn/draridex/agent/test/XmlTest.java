/*
 * Manual check of XML handling. It parses a fixed input document, finds the sessionid node by
 * XPath, appends a suffix to its text and prints the changed document. It then converts the raw
 * string with CoderUtils.gbk2utf8 and parses the result again with XmlHelper.
 */
package cn.draridex.agent.test;

import cn.draridex.comm.util.CoderUtils;
import cn.draridex.comm.xml.XmlHelper;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

public class XmlTest {
	@Test
	public void parseText() throws Exception {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>          <input>                                                              <ckz543>A-01</ckz543>                                              <aae011>7000</aae011>                                              <sessionid>HISID-9CEFF8B9A11B4F30B0AB0369513CA1A9</sessionid>      <aac001>100000001</aac001>                                         <aac002>110101199001011234</aac002>                                <aka130>12</aka130>                                                <ykc600>骨折</ykc600>                                              <akc196></akc196>                                                  <ykc011>101</ykc011>                                               <ykc613>1234567</ykc613>                                           <ykc010>101001</ykc010>                                            <aka120></aka120>                                                  <ykc680></ykc680>                                                  <ckz525>TDMZ04006311</ckz525>                                      <cke864></cke864>                                                  <ckz716></ckz716>                                                  <aae013>就诊登记备注</aae013>                                    </input>                                                           ";
		System.out.println(xml);
		// dom4j throws DocumentException here if the fixed text is not well-formed XML.
		Document document = DocumentHelper.parseText(xml);
		Element e1 = XmlHelper.findNodeByXpath(document, "/input/sessionid");
		// The edit and the print run only when the XPath lookup found a node.
		if (e1 != null) {
			System.out.println(e1.getName() + "=" + e1.getStringValue());
			// The old text keeps its value and gains a suffix, so a value of abc becomes
			// abc121212.
			String val = e1.getStringValue() + "121212";
			e1.setText(val);
			// asXML serializes the whole document, so the edited sessionid text shows up in the
			// printed output.
			System.out.println(document.asXML());
		}
		
		String utf8 = CoderUtils.gbk2utf8(xml);
		System.out.println("utf8:"+utf8);
		document = XmlHelper.parseText(utf8,null);
		// This prints the Document object itself rather than its asXML text.
		System.out.println(document);
		
		
		
	}
	/**
	 * Lets the same check run without a JUnit runner.
	 */
	public static void main(String[] args) throws Exception {
		new XmlTest().parseText();
	}

}
