package cn.draridex.comm.xml;

/**
 * 实现 DTO对象到标准格式xml格式  通讯报文的互转 
 * @param <T> DTO类型
 */
public  interface  IXmlDataParser<T> {

	  /**
	   * 将DTO转成xml
	   * @param dto DTO对象
	   * @return xml报文
	   */
	  public String model2Xml( T dto);


	  /**
	   * 将xml转成DTO
	   * @param xml xml报文
	   * @return DTO对象
	   */
	  public T xml2Model(String xml);

}
