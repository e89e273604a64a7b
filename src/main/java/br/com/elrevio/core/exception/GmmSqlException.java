/*
 * SQL-query failure exception reported under bundle key ERR_SP_002; its single constructor gives
 * the superclass the %s template, the one-entry placeholder list and the detail text.
 */
package br.com.elrevio.core.exception;

public class GmmSqlException extends GSystemBusinessErrorException {
    
    private static final long serialVersionUID = -7273539523002180817L;

    private static final String MESSAGE = "ERR_SP_002 - Ocorreu um erro durante a execução da consulta sql:  %s";
    
    public GmmSqlException(String message) {
        super(MESSAGE, VALUES_MESSAGE, message);
    }
    
    private static final String[] VALUES_MESSAGE = { "<MESSAGE>" };
    
    @Override
    public String getBundleKey() {
    
        return "ERR_SP_002";
    }



}
