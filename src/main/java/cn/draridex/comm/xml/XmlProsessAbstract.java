/*
 * Subclasses override read or write on a dom4j Document; both default to no-ops, while isRead is
 * required.
 */
package cn.draridex.comm.xml;

import org.dom4j.Document;

/**
 * 实现 xml文件解析写入处理类方法
 */
public abstract class XmlProsessAbstract {
  
   public void read(Document doc)throws Exception{};   
   public void write(Document doc)throws Exception{};   
   public abstract boolean isRead();

}
