/*
 * Encrypts selected fields of an outgoing XML or JSON message in place, and does nothing on the
 * return pass. For XML, the configured XPath selects nodes: with an attribute name configured,
 * that attribute on each matching node is encrypted, otherwise the text of the single node found.
 * For JSON, each @key='name' in the configured path names a field of the parsed Hnisi message.
 * Each value is encrypted with the current date string from DateUtil.CurDate.YYYYMMDD and the
 * configured key, using its bytes in the configured charset. Other data types are left unchanged.
 */
package cn.draridex.comm.interceptor;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.exception.AgentException;
import cn.draridex.agent.log.LogUtil;
import cn.draridex.comm.model.IDTO;
import cn.draridex.comm.model.msg.Hnisi;
import cn.draridex.comm.model.msg.MsgHelper;
import cn.draridex.comm.util.DateUtil;
import cn.draridex.comm.util.SecurityUtil;
import cn.draridex.comm.util.Util;
import cn.draridex.comm.xml.XmlHelper;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class EntryptInterceptor extends InterceptorAbstract {

	@Override
	protected void doProcess(IDTO data) {
		encrypt(data);
	}

	@Override
	protected void doDeProcess(IDTO data) throws AgentException {
	}

	private void encrypt(IDTO data){
		try{
			LogUtil.debugRequest("请求信息："+data.getData());
			if(IDTO.DataType.XML.equals(data.getDataType())){
				Document document =  DocumentHelper.parseText(data.getData());
				if(!Util.isEmpty(AgentConfig.INIT_PARAM.getEncryptNodeAttrName())){
					List<Element> nodes = XmlHelper.findNodesByXpath(document,AgentConfig.INIT_PARAM.getEncryptNodePath());
					if(nodes != null){
						for(Element e:nodes){
							Attribute nodeAttr = e.attribute(AgentConfig.INIT_PARAM.getEncryptNodeAttrName());
							if(nodeAttr != null){
								String val = nodeAttr.getStringValue();
								val = encrypt(val);
								nodeAttr.setValue(val);
								data.setEncrypted(true);
								// The whole document is serialised again after every attribute
								// change, so data ends up holding the form that carries all edits.
								data.setData(document.asXML());
							}
						}
					}
				}else{
					Element node = XmlHelper.findNodeByXpath(document,AgentConfig.INIT_PARAM.getEncryptNodePath());
					if(node != null){
						String val = node.getStringValue();					
						val = encrypt(val);
						node.setText(val);
						data.setEncrypted(true);
						data.setData(document.asXML());
					}
				}
				document = null;				
			}else if(IDTO.DataType.JSON.equals(data.getDataType())){
				// Example: a path containing @key='idNo' and @KEY='name' yields idNo then name,
				// and those fields are encrypted in that order.
				Pattern PATTERN_FIELDS = Pattern.compile("@key='(\\w+)'", Pattern.CASE_INSENSITIVE);
				Matcher mt = PATTERN_FIELDS.matcher(AgentConfig.INIT_PARAM.getEncryptNodePath());
				Hnisi hnisi = Util.fromJson(data.getData(), Hnisi.class);
				while(mt.find()){					
					String key = mt.group(1);
					String val = MsgHelper.findEncryptNodeVal(hnisi,key);
					val = encrypt(val);	
					MsgHelper.setEncriptNodeVal(hnisi,key,val);
				}
				// The message is written back as JSON even when no key matched.
				data.setData(Util.toJson(hnisi));
				hnisi = null;
			}
		}catch(Exception e){
			throw new AgentException("加密处理失败，"+e.getLocalizedMessage(),e);
		}
	}
	
	private String encrypt(String data) throws UnsupportedEncodingException{
		return SecurityUtil.encryptTwo(DateUtil.CurDate.YYYYMMDD.getDate().getBytes(), Util.getBytes(AgentConfig.INIT_PARAM.getEncryptKey()), data.getBytes(AgentConfig.INIT_PARAM.getCharset()));
	}
}
