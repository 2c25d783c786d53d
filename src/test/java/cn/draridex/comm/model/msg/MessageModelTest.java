/*
 * Runs the sample XML parse and model-building programs, capturing their printed output to check
 * parsed values, and tests MsgHelper's param lookup and update on an in-memory Hnisi.
 */
package cn.draridex.comm.model.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import org.junit.Test;

public class MessageModelTest {

	@Test
	public void xmlSamplesRun() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Captured as UTF-8 so Chinese row values can be matched; System.out is restored in
		// finally.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			new cn.draridex.agent.test.XmlTest().parseText();
			cn.draridex.comm.xml.XmlTest.createModel();
		} finally {
			System.setOut(out);
		}
		String text = buf.toString("UTF-8");
		assertTrue(text, text.contains("sessionid=HISID-9CEFF8B9A11B4F30B0AB0369513CA1A9\n"));
		assertTrue(text, text.contains("<sessionid>HISID-9CEFF8B9A11B4F30B0AB0369513CA1A9121212</sessionid>"));
		// read back from src/test.xml
		assertTrue(text, text.contains("pwd=aaaaaa\n"));
		// Each row prints as its rowid then its key=value pairs, each followed by a comma.
		assertTrue(text, text.contains("rowid:1[aac003=姓名,aac058=证件类型,aac002=证件号码,]"));
	}

	@Test
	public void msgHelperFindsAndSetsParamsInAnyCase() {
		Body body = new Body();
		// The body gets an empty params list before addParams adds pwd.
		body.setParams(new ArrayList<Param>());
		body.addParams("pwd", "aaaaaa");
		Hnisi hnisi = new Hnisi();
		hnisi.setBody(body);
		assertEquals("aaaaaa", MsgHelper.findEncryptNodeVal(hnisi, "PWD"));
		// Update also matches names in any case; the new value is read back under lower case.
		assertTrue(MsgHelper.setEncriptNodeVal(hnisi, "Pwd", "bbbbbb"));
		assertEquals("bbbbbb", body.getParamVal("pwd"));
		// A missing name yields an empty string on lookup and false on update, not null or an
		// exception.
		assertEquals("", MsgHelper.findEncryptNodeVal(hnisi, "missing"));
		assertFalse(MsgHelper.setEncriptNodeVal(hnisi, "missing", "x"));
	}
}
