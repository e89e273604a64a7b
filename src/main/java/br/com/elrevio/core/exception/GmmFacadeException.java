/*
 * Business-rule failure exception reported under bundle key ERR_SP_003. The one-argument
 * constructor passes the %s template, the placeholder list and the detail to the superclass; the
 * two-argument one passes the message and cause directly.
 */
package br.com.elrevio.core.exception;

public class GmmFacadeException extends GSystemBusinessErrorException {
    
    private static final long serialVersionUID = -5858443648392188228L;

    private static final String MESSAGE = "ERR_SP_003 - Ocorreu um erro durante a execução da regra de negócios: %s";
    
    public GmmFacadeException(String message) {
        super(MESSAGE, VALUES_MESSAGE, message);
    }
    
    public GmmFacadeException(String message, Exception e) {
        super(message, e);
    }
    
    private static final String[] VALUES_MESSAGE = { "<MESSAGE>" };
    
    @Override
    public String getBundleKey() {
    
        return "ERR_SP_003";
    }



}
