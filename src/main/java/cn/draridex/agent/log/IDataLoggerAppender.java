/*
 * Contract for a named appender, with a layout, that outputs each appended record.
 */
package cn.draridex.agent.log;

public interface IDataLoggerAppender {
	public String getName();

	public void setName(String name);

	public void setLayout(IDataLayout layout);

	public IDataLayout getLayout();

	public void append(ILogData data);
}
