/*
 * Encrypts a string into Base64 DES ciphertext, or decrypts such Base64 text back into a UTF-8
 * string, using a key derived from a password. Both methods build a fresh key and cipher on each
 * call and share no state. On any exception they print the stack trace and return null.
 */
package cn.ralvovel.org.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESHelper{
	
	/**
	 *
	 * @param setpwd
	 *            :初始化秘钥
	 * @param data
	 *            :需要加解密的数据
	 * @param enabled
	 *            :生成的数据是否需要加密
	 */
	public static String doWork_needpwd(String data,String setpwd, boolean enabled) {
		// The key comes from pwd.getBytes() in the platform default charset, and DESKeySpec reads
		// only its first 8 bytes. A password shorter than 8 bytes therefore throws, and the method
		// returns null; two passwords that share their first 8 bytes give the same key.
		try {
			// 初始化秘钥
			String pwd = setpwd;
			//物理随机数
			SecureRandom sr = new SecureRandom();
			//获取原始秘钥数据
			DESKeySpec dks = new DESKeySpec(pwd.getBytes());
			//初始化秘密工厂
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			//生成秘密钥匙
			SecretKey securekey = keyFactory.generateSecret(dks);
			//加解密
			Cipher cipher = Cipher.getInstance("DES");
			//是否加密
			if (enabled) {
				//初始化加密处理操作
				cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
				//返回加密处理结果
				return Base64Utils.encode(cipher.doFinal(data.getBytes("UTF-8")));
			} else {
				//初始化解密处理操作
				//返回解密操作结果
				byte[] encodeByte = Base64Utils.decode(data);
				// Cipher.getInstance("DES") uses the provider's default mode and padding, so
				// decryption only works on text encrypted with that same default. A wrong key or
				// damaged text makes doFinal throw, which returns null.
				cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
				byte[] decoder = cipher.doFinal(encodeByte);
				return new String(decoder,"UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 *
	 * @param data
	 *            :需要加解密的数据
	 * @param enabled
	 *            :生成的数据是否需要加密
	 */
	public static String doWork(String data, boolean enabled) {
		// Runs the same steps as doWork_needpwd but with the fixed password below, so only callers
		// using that same constant can read the output.
		try {
			// 初始化秘钥
			String pwd = "KEY_PLACEHOLDER";
			//物理随机数
			SecureRandom sr = new SecureRandom();
			//获取原始秘钥数据
			DESKeySpec dks = new DESKeySpec(pwd.getBytes());
			//初始化秘密工厂
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			//生成秘密钥匙
			SecretKey securekey = keyFactory.generateSecret(dks);
			//加解密
			Cipher cipher = Cipher.getInstance("DES");
			//是否加密
			if (enabled) {
				//初始化加密处理操作
				cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
				//返回加密处理结果
				return Base64Utils.encode(cipher.doFinal(data.getBytes("UTF-8")));
			} else {
				//初始化解密处理操作
				//返回解密操作结果
				byte[] encodeByte = Base64Utils.decode(data);
				cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
				byte[] decoder = cipher.doFinal(encodeByte);
				return new String(decoder,"UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
