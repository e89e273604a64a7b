/*
 * STAND-IN for VirtualTarget's generated SOAP client (e-mail marketing service): one field of a contact.
 */
package br.com.virtualtarget.webservices2.WSDL;

public class AdicionaAtualizaContatoCamposDados {

	private String campo;
	private String valor;

	public AdicionaAtualizaContatoCamposDados(String campo, String valor) {
		this.campo = campo;
		this.valor = valor;
	}

	public String getCampo() {
		return campo;
	}

	public String getValor() {
		return valor;
	}
}
