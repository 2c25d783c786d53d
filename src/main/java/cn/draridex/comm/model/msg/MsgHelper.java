/*
 * Static helpers that read or overwrite a param value in a Hnisi message body, matching keys
 * without regard to case.
 */
package cn.draridex.comm.model.msg;

import java.util.List;

public class MsgHelper {
	
	public static String findEncryptNodeVal(Hnisi hnisi,String keyName) {
		List<Param> params = hnisi.getBody().getParams();
		for (Param p : params) {
			if (keyName.equalsIgnoreCase(p.getKey())) {
				return p.getVal();
			}
		}
		return "";
	}

	/**
	 * 设置请求报文中Encrypt节点的值
	 * @param hnisi
	 *            报文对象
	 * @param keyName
	 *            密钥键的名称
	 * @param val
	 *            密钥值
	 * @return 设置成功返回true，否则返回false
	 */
	public static boolean setEncriptNodeVal(Hnisi hnisi,String keyName,String val){
		// Stops at the first matching key and returns false if none matches. The body's param list
		// must be non-null.
		List<Param> params = hnisi.getBody().getParams();
		for (Param p : params) {
			if (keyName.equalsIgnoreCase(p.getKey())) {
				p.setVal(val);
				return true;
			}
		}
		return false;
	}
}
