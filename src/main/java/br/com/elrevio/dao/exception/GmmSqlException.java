package br.com.elrevio.dao.exception;

/**
 * Falha de uma consulta ou gravação na base de dados, lançada pelos DAOs.
 */
public class GmmSqlException extends RuntimeException {

	private static final long serialVersionUID = 2786426046426539452L;

	public GmmSqlException(String message, Throwable cause) {
		super(message, cause);
	}
}
