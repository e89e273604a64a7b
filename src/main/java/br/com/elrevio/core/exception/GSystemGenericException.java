package br.com.elrevio.core.exception;

public class GSystemGenericException extends RuntimeException {

	private static final long	serialVersionUID	= -1731899532590505348L;

	/**
	 * Construtor
	 * 
	 * @param message
	 */
	public GSystemGenericException( String message ) {

		super(message);
	}

	/**
	 * Construtor
	 * 
	 * @param ex
	 */
	public GSystemGenericException( Exception ex ) {

		super(ex);
	}

	/**
	 * 
	 * @param message
	 * @param ex
	 */
	public GSystemGenericException( String message, Exception ex ) {

		super(message, ex);
	}

	/**
	 * Implementation of equals(Object), applied to this class only.
	 */
	@Override
	public boolean equals( Object object ) {

		if (null != object && object.getClass().equals(this.getClass())) {
			String objectMessage = ((GSystemGenericException) object).getMessage();
			if (objectMessage == null)
				return getMessage() == null;
			return objectMessage.equals(getMessage());
		}
		return false;
	}

	/**
	 * Implementation of hashCode(), applied to this class only.
	 */
	@Override
	public int hashCode() {

		if (getMessage() == null) {
			return 0;
		} else {
			return getMessage().hashCode();
		}
	}

}
