/*
 * Checks the message text, bundle key, parameters, cause and equality of four exception types, all
 * handled through their common GSystemBusinessException type.
 */
package br.com.elrevio.core.exception;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class GmmExceptionsTest {

	/**
	 * A one-argument constructor must give "key - text: parameter" from both getMessage and
	 * toString, the ErrorMessages bundle, and a single parameter.
	 */
	private static void assertErro(String chave, String mensagem, GSystemBusinessException e) {
		assertEquals(mensagem, e.getMessage());
		assertEquals(mensagem, e.toString());
		assertEquals(chave, e.getBundleKey());
		assertEquals("ErrorMessages", e.getBundleName());
		assertArrayEquals(new Object[] { "falhou" }, e.getMessageParameters());
	}

	@Test
	public void formatoDasMensagens() {
		assertErro("ERR_SP_003", "ERR_SP_003 - Ocorreu um erro durante a execução da regra de negócios: falhou",
				new GmmFacadeException("falhou"));
		assertErro("ERR_SP_002", "ERR_SP_002 - Ocorreu um erro durante a execução da consulta sql:  falhou",
				new GmmSqlException("falhou"));
		// The file exception shares the key ERR_SP_003 with the facade exception; only the text
		// tells them apart.
		assertErro("ERR_SP_003", "ERR_SP_003 - Ocorreu ao acesar o arquivo: falhou", new GmmFileException("falhou"));
		assertErro("ERR_SP_001", "ERR_SP_001 - Ocorreu um erro durante a tentativa de conexão com a base de dados"
				+ " utilizando o Hibernate: falhou", new GmmHibernateException("falhou"));
	}

	@Test
	public void parametroNuloEParametrosCopiados() {
		// A null parameter is rendered as '<null>' in the message.
		assertEquals("ERR_SP_001 - Ocorreu um erro durante a tentativa de conexão com a base de dados"
				+ " utilizando o Hibernate: '<null>'", new GmmHibernateException(null).getMessage());

		GmmSqlException e = new GmmSqlException("x");
		// The array returned by getMessageParameters is a copy, so writing into it leaves the
		// exception's own parameters unchanged.
		e.getMessageParameters()[0] = "alterado";
		assertArrayEquals(new Object[] { "x" }, e.getMessageParameters());
	}

	@Test
	public void mensagemComCausa() {
		Exception causa = new IllegalStateException("origem");
		GmmFacadeException e = new GmmFacadeException("Falha ao executar sql", causa);
		// The constructor that takes a cause keeps the message verbatim, without a key prefix, and
		// has null parameters.
		assertEquals("Falha ao executar sql", e.getMessage());
		assertSame(causa, e.getCause());
		assertNull(e.getMessageParameters());
	}

	@Test
	public void equalsEHashCode() {
		GmmSqlException a = new GmmSqlException("x");
		GmmSqlException b = new GmmSqlException("x");
		// Equality is by value: the same class with the same parameter is equal and hashes alike.
		// A different parameter, a different class with the same message, or null is not equal.
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		assertNotEquals(a, new GmmSqlException("y"));
		GmmFileException arquivo = new GmmFileException("x");
		assertNotEquals(arquivo, new GmmFacadeException(arquivo.getMessage(), null));
		assertNotEquals(a, null);
	}
}
