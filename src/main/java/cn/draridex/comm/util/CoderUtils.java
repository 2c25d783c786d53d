/*
 * Re-encodes text between GBK and UTF-8 while keeping it in a String with one char per byte.
 */
package cn.draridex.comm.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 字符集转换:文本的每个字符承载一个字节(ISO-8859-1),即从字节通道读出的原始内容
 */
public class CoderUtils {
	private static final Charset GBK = Charset.forName("GBK");

	/**
	 * GBK字节转为同样字符的UTF-8字节
	 */
	public static String gbk2utf8(String text) {
		return convert(text, GBK, StandardCharsets.UTF_8);
	}

	/**
	 * UTF-8字节转为同样字符的GBK字节
	 */
	public static String utf82gbk(String text) {
		return convert(text, StandardCharsets.UTF_8, GBK);
	}

	private static String convert(String text, Charset from, Charset to) {
		// ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so the String carries raw
		// bytes. For example, one Chinese character arrives as 2 GBK chars and leaves as 3 UTF-8
		// chars. Input chars above 255 become '?'.
		String chars = new String(text.getBytes(StandardCharsets.ISO_8859_1), from);
		return new String(chars.getBytes(to), StandardCharsets.ISO_8859_1);
	}
}
