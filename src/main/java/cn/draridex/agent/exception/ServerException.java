/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package cn.draridex.agent.exception;

/**
 * 后端服务器异常(如服务器未返回信息)
 */
public class ServerException extends Exception {

	private static final long serialVersionUID = -4216493371845709418L;

	public ServerException(String message) {
		super(message);
	}
}
