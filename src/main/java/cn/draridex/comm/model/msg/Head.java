/*
 * Serializable message head that holds only a version string, which can be set but not read back.
 */
package cn.draridex.comm.model.msg;

import java.io.Serializable;

/**
 * 消息头
 */
public class Head implements Serializable {

	private String version;

	public void setVersion(String version) {
		this.version = version;
	}
}
