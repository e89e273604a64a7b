/*
 * Hashes text to the 32-digit lowercase hex of its MD5; createMd5Hex appends random digits first,
 * so each call gives a different result.
 */
package br.com.elrevio.core.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * MD5 das senhas.
 */
public class GmmMd5Util {

	/** O MD5 do texto, em hexadecimal minúsculo (32 dígitos). */
	public static String getMd5Hex(String texto) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(texto.getBytes(StandardCharsets.UTF_8));
			// Signum 1 keeps the value non-negative, and %032x pads leading zeros, so a digest
			// starting with byte 0x0a still prints "0a".
			return String.format("%032x", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Uma nova senha: o MD5 da descrição, do e-mail e de 128 bits aleatórios (SecureRandom), outra a cada chamada. */
	public static String createMd5Hex(String descricao, String email) {
		// The parts join with no separator, and the random number is appended in decimal digits.
		return getMd5Hex(descricao + email + new BigInteger(128, new SecureRandom()));
	}
}
