/*
 * Contract for a logger that takes one log record per write call.
 */
package cn.draridex.agent.log;

public interface IDataLogger {

	public void write(ILogData data);

}
