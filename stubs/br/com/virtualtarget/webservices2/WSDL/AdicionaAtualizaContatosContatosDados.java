/*
 * STAND-IN for VirtualTarget's generated SOAP client (e-mail marketing service): a contact, the lists it goes to
 * and its fields; atualiza says whether a contact already in a list has its fields replaced.
 */
package br.com.virtualtarget.webservices2.WSDL;

public class AdicionaAtualizaContatosContatosDados {

	private boolean atualiza;
	private AdicionaAtualizaContatoListasDados[] listas;
	private AdicionaAtualizaContatoCamposDados[] campos;

	public AdicionaAtualizaContatosContatosDados(boolean atualiza, AdicionaAtualizaContatoListasDados[] listas,
			AdicionaAtualizaContatoCamposDados[] campos) {
		this.atualiza = atualiza;
		this.listas = listas;
		this.campos = campos;
	}

	public boolean isAtualiza() {
		return atualiza;
	}

	public AdicionaAtualizaContatoListasDados[] getListas() {
		return listas;
	}

	public AdicionaAtualizaContatoCamposDados[] getCampos() {
		return campos;
	}
}
