package br.com.elrevio.core.exception;

public abstract class GSystemBusinessErrorException extends GSystemBusinessException {

	private static final long serialVersionUID = 8670108231214781920L;

	/**
	 * Construtor
	 * 
	 * @param message
	 */
	public GSystemBusinessErrorException( String message ) {

		super(message);
	}

	/**
	 * Construtor
	 * 
	 * @param message
	 */
	public GSystemBusinessErrorException( String message, Object[] valuesMessage, Object... parameters ) {

		super(message, valuesMessage, parameters);
	}

	/**
	 * Construtor
	 * 
	 * @param message
	 */
	public GSystemBusinessErrorException( String message, Exception e ) {

		super(message, e);
	}

	/**
	 * Retorna o nome do arquivo que contém as descrições dos possíveis erros
	 * 
	 * @return arquivo de internacionalização de mensagens
	 */
	@Override
	public String getBundleName() {
		return "ErrorMessages";
	}
}
