/*
 * STAND-IN for VirtualTarget's generated SOAP client (e-mail marketing service): a list, by its code.
 */
package br.com.virtualtarget.webservices2.WSDL;

import java.math.BigInteger;

public class AdicionaAtualizaContatoListasDados {

	private BigInteger codigo;

	public AdicionaAtualizaContatoListasDados(BigInteger codigo) {
		this.codigo = codigo;
	}

	public BigInteger getCodigo() {
		return codigo;
	}
}
