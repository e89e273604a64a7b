/*
 * File-access failure exception that shares bundle key ERR_SP_003 with GmmFacadeException; its
 * single constructor gives the superclass the %s template, the placeholder list and the detail
 * text.
 */
package br.com.elrevio.core.exception;

public class GmmFileException extends GSystemBusinessErrorException {

	private static final long serialVersionUID = -7273539523002180817L;

	private static final String MESSAGE = "ERR_SP_003 - Ocorreu ao acesar o arquivo: %s";
	
	public GmmFileException(String message) {
		super(MESSAGE, VALUES_MESSAGE, message);
	}
	
	private static final String[] VALUES_MESSAGE = { "<MESSAGE>" };
	
	@Override
	public String getBundleKey() {
	
		return "ERR_SP_003";
	}

}
