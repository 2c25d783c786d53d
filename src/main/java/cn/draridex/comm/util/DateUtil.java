/*
 * Formats the current date with the fixed pattern held by each enum constant.
 */
package cn.draridex.comm.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	/**
	 * 当前日期,按格式输出
	 */
	public enum CurDate {
		YYYYMMDD("yyyyMMdd");

		private final String pattern;

		CurDate(String pattern) {
			this.pattern = pattern;
		}

		public String getDate() {
			// A new SimpleDateFormat is made on each call, so no formatter is shared between
			// threads. The default time zone applies.
			return new SimpleDateFormat(pattern).format(new Date());
		}
	}
}
