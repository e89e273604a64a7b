/*
 * Database-connection failure exception raised around Hibernate access and reported under bundle
 * key ERR_SP_001. Its single constructor gives the superclass the %s message template, a one-entry
 * placeholder list and the caller's detail text.
 */
package br.com.elrevio.core.exception;

public class GmmHibernateException extends GSystemBusinessErrorException {
    
    private static final long serialVersionUID = 4005250869073973171L;
    
    private static final String MESSAGE = "ERR_SP_001 - Ocorreu um erro durante a tentativa de conexão com a base de dados utilizando o Hibernate: %s";
    
    private static final String[] VALUES_MESSAGE = {"<MESSAGE>"};
    
    /**
     * Cosntructor
     * 
     * @param message A mensagem a ser exibida
     */
    public GmmHibernateException(final String message) {
        super(MESSAGE, VALUES_MESSAGE, message);
    }
    
    @Override
    public String getBundleKey() {
        return "ERR_SP_001";
    }
    
}
