package cn.draridex.agent.log.ui;

/**
 * gui日志显示控件接口
 *
 */
public interface ILogGuiWidget {
	/**
	 * 返回appenderName,用于查找Appender对象
	 *
	 * @return
	 */
	public String getName();

	/**
	 * 日志显示控件实现
	 *
	 * @param message
	 */
	public void log(String message);
}
