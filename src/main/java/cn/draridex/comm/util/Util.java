/*
 * Shared static helpers: a blank-string check, local address lookup, stack-trace truncation, deep
 * copy through Java serialization, hex and Base64 conversion, bean property access by name,
 * classpath resource lookup, and JSON mapping through one shared Gson instance. Both bean helpers
 * go through findProperty, which scans the JavaBeans descriptors of the object's runtime class.
 */
package cn.draridex.comm.util;

import com.google.gson.Gson;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Base64;

/**
 * 通用工具类
 */
public class Util {
	/**
	 * Gson instances are thread-safe, so a single instance is shared by all callers.
	 */
	private static final Gson GSON = new Gson();

	/**
	 * @return null或空白字符串时返回true
	 */
	public static boolean isEmpty(String str) {
		// trim removes every char up to U+0020, so a string of spaces and tabs counts as empty.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 本机IP地址,取不到时返回127.0.0.1
	 */
	public static String getLocalIp() {
		try {
			// This may still return a loopback address if the host name resolves to one. The
			// fallback covers only UnknownHostException.
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			return "127.0.0.1";
		}
	}

	/**
	 * 异常堆栈转为文本,最多maxLines行
	 */
	public static String exception2String(Throwable ex, int maxLines) {
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		// Splits on both \r\n and \n line ends. Every output line, including the last, ends with
		// the platform separator, and a maxLines of 0 or less gives an empty string.
		String[] lines = sw.toString().split("\r?\n");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lines.length && i < maxLines; i++) {
			sb.append(lines[i]).append(System.lineSeparator());
		}
		return sb.toString();
	}

	/**
	 * 通过序列化深度复制对象
	 */
	@SuppressWarnings("unchecked")
	public static <T> T objectClone(T obj) throws IOException, ClassNotFoundException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		// obj and everything it references must be Serializable, or writeObject throws
		// NotSerializableException.
		oos.writeObject(obj);
		oos.close();
		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
		return (T) ois.readObject();
	}

	/**
	 * HEX字符串(每字节两位小写十六进制)转byte数组
	 */
	public static byte[] hexStr2ByteArr(String hex) {
		// An odd-length string loses its last char. For example, "0aff" gives {10, -1}, because
		// the (byte) cast wraps 255 to -1.
		byte[] bs = new byte[hex.length() / 2];
		for (int i = 0; i < bs.length; i++) {
			bs[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bs;
	}

	/**
	 * byte数组转HEX字符串(每字节两位小写十六进制)
	 */
	public static String byteArr2HexStr(byte[] bs) {
		StringBuilder sb = new StringBuilder(bs.length * 2);
		for (byte b : bs) {
			// The mask after the shift keeps negative bytes correct, so -1 (0xff) becomes "ff".
			// forDigit emits lower-case letters.
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	/**
	 * 以文本(标准Base64)配置的密钥转为byte数组,空文本返回空数组
	 */
	public static byte[] getBytes(String key) {
		if (isEmpty(key)) {
			return new byte[0];
		}
		// Whitespace around the text is trimmed, but a line break inside it makes the basic
		// decoder throw IllegalArgumentException.
		return Base64.getDecoder().decode(key.trim());
	}

	/**
	 * 按属性名调用Bean的setter,文本转为属性类型(String/int/long/boolean)
	 */
	public static void setBeanVal(Object bean, String name, String text) throws Exception {
		PropertyDescriptor pd = findProperty(bean, name);
		// Properties that are unknown or have no setter are skipped without any error.
		if (pd == null || pd.getWriteMethod() == null) {
			return;
		}
		Method setter = pd.getWriteMethod();
		Class<?> type = setter.getParameterTypes()[0];
		Object val = text;
		// Boolean.valueOf gives true only for "true" in any letter case; any other text gives
		// false. Numeric text that does not parse throws NumberFormatException.
		if (type == int.class || type == Integer.class) {
			val = Integer.valueOf(text.trim());
		} else if (type == long.class || type == Long.class) {
			val = Long.valueOf(text.trim());
		} else if (type == boolean.class || type == Boolean.class) {
			val = Boolean.valueOf(text.trim());
		}
		setter.invoke(bean, val);
	}

	/**
	 * 按属性名调用Bean的getter,返回值的文本,值为null时返回defaultVal
	 */
	public static String getBeanVal(Object bean, String name, String defaultVal) throws Exception {
		PropertyDescriptor pd = findProperty(bean, name);
		if (pd == null || pd.getReadMethod() == null) {
			return defaultVal;
		}
		Object val = pd.getReadMethod().invoke(bean);
		// Any non-null value is rendered with String.valueOf, so an int 8888 becomes "8888".
		return val == null ? defaultVal : String.valueOf(val);
	}

	private static PropertyDescriptor findProperty(Object bean, String name) throws Exception {
		// This is a linear match on the property name. The list also includes the "class" property
		// that comes from getClass.
		for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
			if (pd.getName().equals(name)) {
				return pd;
			}
		}
		return null;
	}

	/**
	 * 类路径中的资源,如"./agent.xml"
	 */
	public static URL getResourcePath(String path) {
		// Strips one leading "./" or "/" because ClassLoader.getResource expects names without a
		// leading slash, so "./agent.xml" becomes "agent.xml". Returns null when the resource is
		// not found.
		return Util.class.getClassLoader().getResource(path.replaceFirst("^\\.?/", ""));
	}

	public static InputStream getResourceAsStream(String path) throws IOException {
		// If the resource is not found, getResourcePath returns null and this call throws
		// NullPointerException.
		return getResourcePath(path).openStream();
	}

	public static <T> T fromJson(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}

	public static String toJson(Object obj) {
		return GSON.toJson(obj);
	}
}
