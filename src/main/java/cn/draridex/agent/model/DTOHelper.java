/*
 * Implements IDTOHelper by forwarding XML conversions to an IXmlDataParser and JSON conversions to
 * an IJsonDataParser. The no-argument constructor creates the default XmlDataParser and
 * JsonDataParser. The single-parser constructors leave the other parser null, so calling a method
 * of the missing format throws a NullPointerException.
 */
package cn.draridex.agent.model;

import cn.draridex.comm.model.IDTOHelper;
import cn.draridex.comm.xml.IJsonDataParser;
import cn.draridex.comm.xml.IXmlDataParser;
import cn.draridex.comm.xml.JsonDataParser;
import cn.draridex.comm.xml.XmlDataParser;

public class DTOHelper<T> implements IDTOHelper<T> {
	private IXmlDataParser<T> xmlParser =null;
	private IJsonDataParser<T> jsonParser =null;
	public DTOHelper(){
		xmlParser = new XmlDataParser<T>();
		jsonParser = new JsonDataParser<T>();
	}
	
	/**
	 * Neither argument is checked for null here.
	 */
	public DTOHelper(IXmlDataParser<T> xmlDataParser,IJsonDataParser<T> jsonDataParser){
		this.xmlParser = xmlDataParser;
		this.jsonParser = jsonDataParser;
	}
	
	public DTOHelper(IXmlDataParser<T> xmlDataParser){
		this.xmlParser = xmlDataParser;
	}
	
	public DTOHelper(IJsonDataParser<T> jsonDataParser){
		this.jsonParser = jsonDataParser;
	}
	
	@Override
	public String model2Xml(T dto) {
		return xmlParser.model2Xml(dto)	;
	}

	@Override
	public T xml2Model(String xml) {
		return xmlParser.xml2Model(xml);
	}

	@Override
	public String model2Json(T dto) {
		return jsonParser.model2Json(dto);
	}

	@Override
	public T json2Model(String json) {
		return jsonParser.json2Model(json);
	}

}
