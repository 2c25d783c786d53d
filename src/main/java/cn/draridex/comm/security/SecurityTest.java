/*
 * Runs a two-layer round trip from main. UTF-8 text is DES-encrypted using a date string as the
 * key, and that ciphertext is RSA-encrypted. RSA and then DES decryption undo the layers in
 * reverse order, and each stage is printed as hex or text.
 */
package cn.draridex.comm.security;

import cn.draridex.comm.util.DateUtil;
import cn.draridex.comm.util.Util;

public class SecurityTest {


	public static void main(String[] args) throws Exception {
		testEncrypt();
	}

	public static void testEncrypt() throws Exception {
		String data = "测试加密";
		// 获取des加密算法
		DESEncryptor des = new DESEncryptor();

		// 获取des加密密钥
		String currDate = DateUtil.CurDate.YYYYMMDD.getDate();
		// The DES key is the date string's bytes in the platform default charset, while the data
		// is encoded explicitly as UTF-8. currDate is read once and reused for decryption, so both
		// DES calls get the same key even if the run crosses midnight.
		byte[] enStr1 = des.encrypt(currDate.getBytes(), data.getBytes("UTF-8"));
		// Ciphertext is arbitrary bytes, so it is shown as a hex string instead of text.
		String enStr1String = Util.byteArr2HexStr(enStr1);
		System.out.println("一次DES加密后密文："+enStr1String);
		
		//获取rsa加密算法
		RSAEncryptor rsa = new RSAEncryptor();
		// The key is stored as a string and turned into key bytes by Util.getBytes. A separate
		// string supplies the decryption key.
		String rsaEnKey = "fgNnSwppsWSuQUSVwuvxunssVwXsAkweBacXnQRsOptXwuXvtVUUNpWVtVsPXswSpVXVSXWOxQRXWSSSWSWrMTSSrmTxvtwuurXRmtPquvUwSnrxuuTvmsUsvSsXTMxXVvVWMTwUVQuvuNoswxsVnRUTAlqiRmwkomNWSQQQAReeQPoQMcTeLMrQoOqOdeRmfcPCFnbwLxAqTXnOUJCcqSPlGJVmTPmabIdVnLxdjRWkPtXIKsnbajWuOLBvHHeOkCAsaktrIpoqqnDNqfqftxlesLosWMQVXgHeNXsqkduwfjoItUNJWLFdPgrrlXNpdNmEjcoNmpnXpRxrORQttPNvVwURUXtSxXssrUuvWVToVTVVmRnQomrMmOmxUOQXuswOXuwSoTUtxpORPOMNpNNrSTsnNXXvuvtij05po0KgXsXkpbZrofqvkBbvIbmzvFp8Qb3204C09Xidlofqejq0ICgXsXliXkdlJqofkdxR07bkZlabaq02R2C06clojXqn0<01C04qvmbq0RCgXsXlpbZrofqvlBbvIbmaKvmbxumq03IJ1ro02R2ipNu68KW200um000Ym1VmD69g686tD1115031D0m192110O8ZvLbXjsr1Dm6UfLIvozKX>f5FrjwCbTH>11nfFb1<IPGsxI0T>4iOIpn3F4gI0VMLv<sIZdZvE4slf<6X9xAkzQ1EIHdMrbWZ3eHJgUZWo43ek1TvswomMAhAzWmPH23101q05Okrmv<o0PgXsXkpbZrofqvkBbvIbmaKvmb00000000I00uo0EgXsXkiXkdk5krj00000000I00umq06GL2C93";
		// The RSA layer encrypts the raw DES output bytes, not their hex form.
		byte[] enStr2 = rsa.encrypt(Util.getBytes(rsaEnKey),enStr1);
		String enStr2String = Util.byteArr2HexStr(enStr2);
		System.out.println("二次RSA加密后密文："+enStr2String);
		
		String rsaDeKey = "aimNxsqMVusxRVxWvSxxxrWxVsSschvCEcfwMPPwrMvXxXxUtwXVNRVXVsTpSUvspXxwuWuOvrnuwxXvSsupoUvsQPtVTTuWXPTOrvPOvTtWspNTsuutNTWvSxVuVmVtTUwwRtWUSNTTtOquwxUxnnVxdiqINNSjpNMutNOMXoCqToQmqNrNPFscJpmmpROocNTqFNsNMnpaBOavhvBnUxRMXgAeNxQkgKSoWprbeGFWriSbgMwhoxXJgWoBfhUvoJcwlKbOGDduaiwqJoRqPofrPFQcTWiBVlrUumNuuihdNvvMjAxVeIOhsTqJVhccrHmQhVPrfONDGEpoNRpmEBrAcnvUMQJQAWerejhkOkdehXlkenebqGSWwmsGeLVkacKsUorfkRixiEQdWfWUJgWnDoNHslouhBejSJXaXcbAdUWPfTGUshvHdOJpBkXpwwOdHFcWAOepsFUqUlxUkpgOtrGKigNLemNDSumCMNxLUoFVgdwJhDEBiOoepJUxDFfpHoRPFrphfKVGWNgEhUUxwwOTodbaBPDmAcvxShOflQojhlKmPLFHXHdKGOSsaXWKhiPsDrnWDJKDAHcXqlllJmqfqqwMgQpABqUipMnOKVXlUAqRuMbDmWhCIBDUdsgpwBcmFjCnFFOOFeHkesoNhCAFQiHQRsrlqdsEUdjagrRtEchmVOvfWHWjDxiPFkVSTQnwKcbGMILodPnioTiWDcxjseQktqPwqEkStWhQOgcUtjLsnAijgIHDgSEPWQWFRvrJKVsqbpgdDDHaaKUnMIDOLsfvAHFLpUMRVXuTMnXSRPtSVuMuVvtXsxsNVuVvusoVWSuQNqoQONOOOossNOvtwWRwvXSNXTvTrnppqOPRRqpUUsqmUSxSwvuij05po0KgXsXkpbZrofqvkBbvIbmzvFp8Qb3204C09Xidlofqejq0ICgXsXliXkdlJqofkdxR07bkZlabaq02R2C06clojXqn0<01C04qvmbq0RCgXsXlpbZrofqvlBbvIbmaKvmbxumq03IJ1ro02R2ipNu68KW200um002ym22u210mD69g686tD11150422Ym22U2102110O8ZvLbXjsr1Dm6UfLIvozKX>f5FrjwCbTH>11nfFb1<IPGsxI0T>4iOIpn3F4gI0VMLv<sIZdZvE4slf<6X9xAkzQ1EIHdMrbWZ3eHJgUZWo43ek1TvswomMAhAzWmPH2310121101keG4hbnxbKPL6GaAPqH3aJ>MRF1sjc7uCuiOx6Y>JO0FN6BqwsHzotTED5iqbGxxwp<hqOVYgyrK9AVYwxH6R8Uyau0MxwQMTxXNNe4<ZQF<maNbjEi5oJyVqteaX>n210oVQx9Ul3brH<BgZsGQiK3PFlDFZZRaAFb1tAdO6ypiKhVuXDg>gxY0efdAi5hhPr210W3xlLaYkV3Pjejp94EoOKjmsBd8gbQqzjQYdNbTU8JUp7Plpb6anNaJjduQ9rbWj210RbzpI<9mlGYDtysr5Jm<wU9L62q5baLb1JD1cgiuBx1T>uRf48O0danOE1zRD7vP20ffxW3kF>ub5y5RfDRPiVXviLXdrKqEvP1sGyHzlepbQSq5Oz8AD62VDusHhFDfzX210KaWkaeATgCrPXvtjtLAs8QUXG8u<yENnLgyqLI7iZE7>VxbdYPY9>lStlho8fldwq06GB3JZu<o0PgXsXkpbZrofqvkBbvIbmaKvmb00000000I00uo0EgXsXkiXkdk5krj00000000I00umq07GI9M1K5";
		// The bytes are rebuilt from the printed hex string instead of reusing enStr2, so the
		// byteArr2HexStr and hexStr2ByteArr pair is tested as well.
		byte[] deStr2 = rsa.decrypt(Util.getBytes(rsaDeKey), Util.hexStr2ByteArr(enStr2String));
		// The output is still DES ciphertext, so it is printed as hex.
		String deStr2String = Util.byteArr2HexStr(deStr2);
		System.out.println("RSA解密后明文："+deStr2String);
		
		// Decoding with UTF-8 matches the encoding used on the input, so the original text should
		// be printed.
		byte[] deStr1 = des.decrypt(currDate.getBytes(), deStr2);
		System.out.println("DES解密后明文："+(new String(deStr1,"UTF-8")));
	}
}
