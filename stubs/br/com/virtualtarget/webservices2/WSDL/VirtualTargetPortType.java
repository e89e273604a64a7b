/*
 * STAND-IN for VirtualTarget's generated SOAP client (e-mail marketing service), which cannot be had here.
 * Only the members that br.com.elrevio.core.ws calls.
 */
package br.com.virtualtarget.webservices2.WSDL;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface VirtualTargetPortType extends Remote {

	void adicionaAtualizaContatos(String login, String senha, AdicionaAtualizaContatosContatosDados[] contatos)
			throws RemoteException;

	boolean removeContato(String login, String senha, String email) throws RemoteException;
}
