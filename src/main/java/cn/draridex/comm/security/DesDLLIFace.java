package cn.draridex.comm.security;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.win32.StdCallLibrary;

public class DesDLLIFace {
	
	// 明文小于1K bytes
	private static volatile DesDll des;

	private DesDLLIFace(){
		
	}
	/**
	 * Double-checked lazy load of the native library; the first check skips locking once it is
	 * loaded. Any load failure, including link errors, is rethrown as a plain Exception.
	 * The library is found by name: des.dll on jna.library.path or the system library path.
	 */
	public static DesDll getDesDllIface() throws Exception {

		try {
			if (des != null) {
				return des;
			}
			// The second null check inside the lock keeps two threads from loading the library
			// twice.
			synchronized (DesDLLIFace.class) {
				if (des == null) {
					des = Native
							.loadLibrary("des", DesDll.class);
					return des;
				}
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
			throw new Exception("加载dll失败!");
		}
		return des;
	}

	public static interface DesDll extends StdCallLibrary {
		/**
		 * The ciphertext buffer is filled by native code and must be large enough for the result;
		 * an undersized Memory can crash the process.
		 */
		int encrypt(String plaintext, Memory ciphertext);
	}
	
	public static void main(String[] args) throws Exception {
		DesDll des = DesDLLIFace.getDesDllIface();
		// 密文
		Memory ciphertext = new Memory(1024); //要加密, 所以开辟个大的内存空间可以满足, 否则程序崩溃
		// 原文
		String plaintext = "aaaaaa"; //要被加密的字符串 [objsize: 6 Bytes]
		System.out.println("明文："+plaintext);
		des.encrypt(plaintext, ciphertext);
		// 返回值（是一个引用）
		String str = ciphertext.getString(0, false);
		System.out.println("密文："+str);
	}
}
