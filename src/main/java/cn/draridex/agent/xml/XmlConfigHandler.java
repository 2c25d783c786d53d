/*
 * Loads agent.xml into the static configuration holders on AgentConfig and AgentLogger, and writes
 * the proxy list back to the file. parse and save each hand XmlHelper.doAction an anonymous
 * XmlProsessAbstract; the isRead value each returns matches the callback it overrides, read for
 * parse and write for save. parse fills the holders section by section and, at DEBUG level, dumps
 * them as JSON. The test methods query the same file directly and print what they find.
 */
package cn.draridex.agent.xml;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.model.AgentLogger;
import cn.draridex.comm.Environment;
import cn.draridex.comm.util.Util;
import cn.draridex.comm.xml.XmlHelper;
import cn.draridex.comm.xml.XmlProsessAbstract;

import com.google.gson.Gson;

import java.util.Iterator;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;

public class XmlConfigHandler {
	/**
	 * These are XPath expressions: the initParam path selects every child element directly under
	 * /agent/initParam, while the others use // to match at any depth.
	 */
	private final static String PATH_INIT_PARAM			= "/agent/initParam/*";
	private final static String PATH_INIT_PROXY			= "//proxyGroup/proxy";
	private final static String PATH_INIT_INTERCEPTOR	= "//interceptors/interceptor";
	private final static String PATH_INIT_PROVIDER		= "//providers/provider";
	private final static String PATH_INIT_LOGGER		= "//logger";
	private final static String PATH_INIT_SYSLOG		= "//logger/sysLog";
	private final static String PATH_INIT_REQUESTLOG	= "//logger/requestLog";
	private final static String PATH_INIT_RESPONSETLOG	= "//logger/responsetLog";
	private final static String PATH_INIT_YWLOG			= "//logger/ywLog";
	/**
	 * ywlb entries sit inside ywLog, so this path is narrower than the ywLog path above it.
	 */
	private final static String PATH_INIT_YWLB			= "//logger/ywLog/ywlb";
	
	public static AgentConfig parse() throws Exception{
		XmlHelper.doAction(Environment.AGENT_XML, new XmlProsessAbstract(){

			@Override
			public void read(Document document) throws Exception {
				System.out.println("【***********************系统参数初始化...****************************】");
				XmlHelper.xmlNode2Bean(document, PATH_INIT_PARAM, AgentConfig.INIT_PARAM);
				// Calls that pass a class give XmlHelper the element type for the nodes the path
				// matches, while the others fill a single existing holder.
				XmlHelper.xmlNode2Bean(document, PATH_INIT_PROXY, AgentConfig.PROXYS,AgentConfig.Proxy.class);
				XmlHelper.xmlNode2Bean(document, PATH_INIT_INTERCEPTOR, AgentConfig.INTERCEPTOR,AgentConfig.Interceptor.class);
				XmlHelper.xmlNode2Bean(document, PATH_INIT_PROVIDER, AgentConfig.PROVIDERS,AgentConfig.Provider.class);
				XmlHelper.xmlNode2Bean(document, PATH_INIT_LOGGER, AgentConfig.LOGGER);
				XmlHelper.xmlNode2Bean(document, PATH_INIT_SYSLOG, AgentLogger.SYSLOG);
				XmlHelper.xmlNode2Bean(document, PATH_INIT_REQUESTLOG, AgentLogger.REQUESTLOG);
				XmlHelper.xmlNode2Bean(document, PATH_INIT_RESPONSETLOG, AgentLogger.RESPONSELOG);
				XmlHelper.xmlNode2Bean(document, PATH_INIT_YWLOG, AgentLogger.YWLOG);
				XmlHelper.xmlNode2Bean(document, PATH_INIT_YWLB, AgentLogger.SubLog.YWLB,AgentLogger.Ywlb.class);
				// LOGGER has to be filled before this check runs; calling equalsIgnoreCase on the
				// literal means a missing level skips the dump instead of throwing.
				if("DEBUG".equalsIgnoreCase(AgentConfig.LOGGER.getLevel())){
					Gson gson=new Gson();
					System.out.println("---------------------------agent.xml---------------------------------");
					System.out.println("initParam:"+gson.toJson(AgentConfig.INIT_PARAM));
					System.out.println("proxyGroup:"+gson.toJson(AgentConfig.PROXYS));
					System.out.println("interceptors:"+gson.toJson(AgentConfig.INTERCEPTOR));
					System.out.println("providers:"+gson.toJson(AgentConfig.PROVIDERS));
					System.out.println("logger:"+gson.toJson(AgentConfig.LOGGER));
					System.out.println("sysLog:"+gson.toJson(AgentLogger.SYSLOG));
					System.out.println("requestLog:"+gson.toJson(AgentLogger.REQUESTLOG));
					System.out.println("responsetLog:"+gson.toJson(AgentLogger.RESPONSELOG));
					System.out.println("ywLog:"+gson.toJson(AgentLogger.YWLOG));
					System.out.println("ywlb:"+gson.toJson(AgentLogger.SubLog.YWLB));
				}
				System.out.println("【***********************系统参数初始化完毕.****************************】");
			}
			@Override
			public boolean isRead() {
				return true;
			}
		});
		// The read callback writes into static holders, and the method returns the single
		// AgentConfig instance created in Environment.
		return Environment.AGENT_CONFIG;
    }
	public static void save()throws Exception {
		XmlHelper.doAction(Environment.AGENT_XML, new XmlProsessAbstract(){

			@Override
			public void write(Document document) throws Exception {
				// Only the proxy section is written back, so edits to other in-memory settings are
				// not saved by this call.
				XmlHelper.bean2xmlNode(AgentConfig.PROXYS, document, PATH_INIT_PROXY);
			}
			@Override
			public boolean isRead() {
				return false;
			}
		});
	}

	/**
	 * Fills INIT_PARAM without doAction by handing each initParam child's element name and trimmed
	 * text to Util.setBeanVal, so an element <port> 8080 </port> passes "port" and "8080".
	 */
	public static void testParseInitParam()throws Exception {
		Document document = XmlHelper.getDocumentReader(Environment.AGENT_XML);
		Iterator<?> i=document.selectNodes(PATH_INIT_PARAM).iterator();
		while(i.hasNext()){
			Element element=(Element)i.next();
			Util.setBeanVal(AgentConfig.INIT_PARAM, element.getName(),element.getTextTrim());
		}
		System.out.println("---------------------------------");
		System.out.println(new Gson().toJson(AgentConfig.INIT_PARAM,AgentConfig.INIT_PARAM.getClass()));
		System.out.println("---------------------------------");
	}
	
	public static void testFindNode()throws Exception{
		Document document = XmlHelper.getDocumentReader(Environment.AGENT_XML);
		// Selects only provider elements whose name attribute equals socket. The INIT_PARAM dump
		// below shows whatever an earlier parse left there.
		Iterator<?> i=document.selectNodes("//providers/provider[@name='socket']").iterator();
		while(i.hasNext()){
			Element element=(Element)i.next();
			Iterator<?> attrs=element.attributeIterator();
			while(attrs.hasNext()){
				Attribute attr=(Attribute)attrs.next();
				System.out.println(attr.getName()+","+attr.getStringValue());
			}
		}
		System.out.println("---------------------------------");
		System.out.println(new Gson().toJson(AgentConfig.INIT_PARAM,AgentConfig.INIT_PARAM.getClass()));
		System.out.println("---------------------------------");
	}
	
	public static void testLogger()throws Exception {
		XmlHelper.doAction(Environment.AGENT_XML, new XmlProsessAbstract(){

			@Override
			public void read(Document document) throws Exception {
				// Reads only the proxy and init-param sections, in that order, and prints both.
				XmlHelper.xmlNode2Bean(document, PATH_INIT_PROXY, AgentConfig.PROXYS,AgentConfig.Proxy.class);
				XmlHelper.xmlNode2Bean(document, PATH_INIT_PARAM, AgentConfig.INIT_PARAM);
				Gson gson=new Gson();
				System.out.println("-------------INIT_PARAM--------------------");
				System.out.println(gson.toJson(AgentConfig.INIT_PARAM));
				System.out.println("-------------PROXYS--------------------");
				System.out.println(gson.toJson(AgentConfig.PROXYS));
			}
			@Override
			public boolean isRead() {
				return true;
			}
		});
		
	}

	public static void main(String[] args)  throws Exception{
		// Running the class alone performs a full parse and prints the startup banners.
		parse();
	}

}
