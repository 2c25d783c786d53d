/*
 * Builds a sample Hnisi message, prints it as XML through a configured XStream, then parses
 * src/test.xml with that same XStream and prints its params, its datasets and a Gson JSON form.
 * Because one XStream instance works in both directions, the file must use the element and
 * attribute names that the output uses.
 */
package cn.draridex.comm.xml;

import cn.draridex.comm.model.msg.Body;
import cn.draridex.comm.model.msg.Col;
import cn.draridex.comm.model.msg.Head;
import cn.draridex.comm.model.msg.Hnisi;
import cn.draridex.comm.model.msg.Param;
import cn.draridex.comm.model.msg.Row;
import cn.draridex.comm.model.msg.Rows;
import cn.draridex.comm.util.Util;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.StaxDriver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * hnisi消息体模型 xml组装测试
 */
public class XmlTest {
 
	public static void createModel() throws Exception {
 
		// Row 1 gets this Col plus the result of Util.objectClone on it, so every row built below
		// starts with two cols.
		Col col = new Col();
		col.setKey("aac003");
		col.setVal("姓名");
		
		Row row = new Row();
		row.setId("1");
		row.addCol(col);
		row.addCol(Util.objectClone(col));

		Rows rows = new Rows();
		rows.setKey("ds-1");
		// Each step reassigns row to Util.objectClone of the previous row and then sets its id, so
		// rows receives ids 2, 3 and 4; the id-1 row itself is never added.
		row = Util.objectClone(row);
		row.setId("2");
		rows.addRow(row);
		row = Util.objectClone(row);
		row.setId("3");
		rows.addRow(row);
		row = Util.objectClone(row);
		row.setId("4");
		rows.addRow(row);
		
		// The same pattern gives the dataset list four Rows, keyed ds-1 to ds-4.
		List<cn.draridex.comm.model.msg.Rows> rowsList = new ArrayList<cn.draridex.comm.model.msg.Rows>();
		rowsList.add(rows);
		rows = Util.objectClone(rows);
		rows.setKey("ds-2");
		rowsList.add(rows);
		rows = Util.objectClone(rows);
		rows.setKey("ds-3");
		rowsList.add(rows);
		rows = Util.objectClone(rows);
		rows.setKey("ds-4");
		rowsList.add(rows);
		
	    Param param1  = new Param();
	    param1.setKey("YWLB");
	    param1.setVal("111111");
	    
	  
		List<Param> paramList = new ArrayList<Param>();
		paramList.add(param1);
		paramList.add(Util.objectClone(param1));
		 
		Head head = new Head();
		head.setVersion("1.0");
		Body body = new Body();
		body.setDataset(rowsList);
		body.setParams(paramList); 
		Hnisi hnisi = new Hnisi();
		hnisi.setHead(head);
		hnisi.setBody(body);
	 
		
		// The aliases replace fully qualified class names with short element names.
		XStream xstream = new XStream(new StaxDriver());
		
		xstream.alias("hnisi",Hnisi.class);
		xstream.alias("param",Param.class);
		xstream.alias("rows",cn.draridex.comm.model.msg.Rows.class);
		xstream.alias("row",cn.draridex.comm.model.msg.Row.class);
		xstream.alias("col",cn.draridex.comm.model.msg.Col.class);
		
		// Implicit collections write the rows and cols list fields as repeated child elements,
		// with no wrapping list element.
		xstream.addImplicitCollection(cn.draridex.comm.model.msg.Rows.class, "rows");
		xstream.addImplicitCollection(cn.draridex.comm.model.msg.Row.class, "cols");
		
		// aliasAttribute writes each of these fields as an XML attribute of the same name instead
		// of as a child element.
		xstream.aliasAttribute(Param.class, "key", "key");
		xstream.aliasAttribute(Param.class, "val", "val");
		xstream.aliasAttribute(cn.draridex.comm.model.msg.Rows.class, "key", "key");
		xstream.aliasAttribute(cn.draridex.comm.model.msg.Row.class, "id", "id");
		xstream.aliasAttribute(cn.draridex.comm.model.msg.Col.class, "key", "key");
		xstream.aliasAttribute(cn.draridex.comm.model.msg.Col.class, "val", "val");
		
		
		String xml  =  xstream.toXML(hnisi);
		System.out.println(xml);
		
		// The path is relative to the JVM working directory, and this parsed message, not the one
		// built above, feeds all the printing below.
		Hnisi  hnisi2 = (Hnisi)xstream.fromXML(new File("src/test.xml"));
		
		
		Body b2= hnisi2.getBody();
		List<Param> p2 = b2.getParams();
		
		System.out.println("-----------------params---------------------------");
		for(Param pp:p2){
			System.out.println(pp.getKey()+ "="+pp.getVal());
		}
 
		List<cn.draridex.comm.model.msg.Rows> rows2 =  b2.getDataset();
		
		System.out.println("-----------------dataset---------------------------");
		
		for(cn.draridex.comm.model.msg.Rows rr:rows2){
			System.out.println("--------------ds:"+rr.getKey());
			for(cn.draridex.comm.model.msg.Row  r : rr.getRows()){
				// Each row prints as rowid:<id>[key=val,...] with a trailing comma, and println of
				// "]\n" leaves a blank line after it.
				System.out.print("rowid:"+r.getId() + "[");
				for( cn.draridex.comm.model.msg.Col   l : r.getCols()){
					System.out.print(l.getKey()+ "="+l.getVal()+",");
				}
				System.out.println("]\n");
			}
		}
		
		
		
		
		// Gson serializes hnisi2 by reflection over its fields, independent of the XStream
		// aliases.
		com.google.gson.Gson gson = new com.google.gson.Gson();
		
		System.out.println(gson.toJson(hnisi2));
		
		
		
		
		
		
		
	}
 
	
	public static void createModel2() throws Exception{
		
	}
	
	public static void main(String[] args) throws Exception {

		createModel();
	}
	
	
	
  
	
}
