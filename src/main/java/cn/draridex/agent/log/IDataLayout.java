/*
 * Turns one log record into the text that an appender writes.
 */
package cn.draridex.agent.log;

public interface IDataLayout {
	public String format(ILogData data);
}
