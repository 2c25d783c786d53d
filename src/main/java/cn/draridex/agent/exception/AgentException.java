/*
 * Unchecked exception that the gzip and encryption helpers wrap their failures in, keeping the
 * cause when one is given.
 */
package cn.draridex.agent.exception;

/**
 * 代理服务器运行时异常
 */
public class AgentException extends RuntimeException {

	private static final long serialVersionUID = 2742515367264860215L;

	public AgentException(String message) {
		super(message);
	}

	public AgentException(String message, Throwable cause) {
		super(message, cause);
	}
}
