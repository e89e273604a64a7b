package br.com.elrevio.core.exception;

public abstract class GSystemBusinessException extends GSystemGenericException {

	private static final long	   serialVersionUID	= -1265872207726800451L;

	private final Object[]		   messageParameters;

	/**
	 * Construtor
	 * 
	 * @param message
	 */
	public GSystemBusinessException( String message ) {

		super(message);
		this.messageParameters = new Object[0];
	}

	/**
	 * Construtor
	 * 
	 * @param message
	 */
	public GSystemBusinessException( String message, Object[] valuesMessage, Object... parameters ) {

		super(getMessage(message, valuesMessage, parameters));
		this.messageParameters = parameters.clone();
	}

	/**
	 * Construtor
	 * 
	 * @param message
	 */
	public GSystemBusinessException( String message, Exception ex ) {

		super(message, ex);
		this.messageParameters = null;
	}

	/**
	 * Retorna a chave única que deve conter as mensagens de erro do arquivo
	 * do tipo bundle
	 * 
	 * @return identificador para acessar a mensagem de erro
	 */
	public abstract String getBundleKey();

	/**
	 * Retorna o nome do arquivo que contém as descrições dos possíveis erros
	 * 
	 * @return arquivo de internacionalização de mensagens
	 */
	public abstract String getBundleName();

	/**
	 * Retorna todos os parâmetros da mensagem
	 * 
	 * @return todos os parâmetros da exibicao da mensagem de erro
	 */
	public Object[] getMessageParameters() {

		if (this.messageParameters != null)
			return this.messageParameters.clone();
		else
			return null;
	}

	@Override
	public String toString() {

		return getMessage();
	}

	/**
	 * Returna a descritivo da mensagem que será exibida
	 * 
	 * @param msg
	 * @param parameters
	 * @return
	 */
	private static String getMessage( String msg, Object[] valuesMessage, Object... parameters ) {

		if (parameters.length > 0) {
			for (int x = 0; x < parameters.length; x++) {
				parameters[x] = (parameters[x] == null ? "'<null>'" : parameters[x]);
			}
			return String.format(msg, parameters);
		} else {
			return String.format(msg, valuesMessage);
		}
	}
}
