/*
 * STAND-IN for VirtualTarget's generated SOAP client AND for the service behind it, which cannot be had here.
 * It keeps, in memory and per account (login), each list's contacts with their fields, keyed by the "Email" field,
 * and logs every change it receives; every stub that the locator hands out shares them, under the class lock.
 */
package br.com.virtualtarget.webservices2.WSDL;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class VirtualTargetBindingStub implements VirtualTargetPortType {

	private static final Logger log = Logger.getLogger(VirtualTargetBindingStub.class);

	/** conta (login) -> lista -> e-mail do contato -> campos */
	private static final Map<String, Map<BigInteger, Map<String, Map<String, String>>>> CONTAS =
			new LinkedHashMap<String, Map<BigInteger, Map<String, Map<String, String>>>>();

	private String username;
	private String password;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/** As listas da conta, com os seus contatos (a visão do lado do serviço). */
	public static synchronized Map<BigInteger, Map<String, Map<String, String>>> getListas(String login) {
		return CONTAS.computeIfAbsent(login, conta -> new LinkedHashMap<>());
	}

	@Override
	public void adicionaAtualizaContatos(String login, String senha,
			AdicionaAtualizaContatosContatosDados[] contatos) throws RemoteException {
		synchronized (VirtualTargetBindingStub.class) {
			for (AdicionaAtualizaContatosContatosDados contato : contatos) {
				Map<String, String> campos = new LinkedHashMap<String, String>();
				for (AdicionaAtualizaContatoCamposDados campo : contato.getCampos()) {
					campos.put(campo.getCampo(), campo.getValor());
				}
				String email = campos.get("Email");
				if (null == email) {
					throw new RemoteException("Contato sem o campo Email");
				}
				for (AdicionaAtualizaContatoListasDados lista : contato.getListas()) {
					Map<String, Map<String, String>> contatosDaLista =
							getListas(login).computeIfAbsent(lista.getCodigo(), codigo -> new LinkedHashMap<>());
					if (!contatosDaLista.containsKey(email) || contato.isAtualiza()) {
						log.info((contatosDaLista.containsKey(email) ? "Atualiza " : "Adiciona ") + email + " na lista "
								+ lista.getCodigo() + " da conta " + login + ": " + campos);
						contatosDaLista.put(email, campos);
					}
				}
			}
		}
	}

	@Override
	public boolean removeContato(String login, String senha, String email) throws RemoteException {
		synchronized (VirtualTargetBindingStub.class) {
			boolean removido = false;
			for (Map.Entry<BigInteger, Map<String, Map<String, String>>> lista : getListas(login).entrySet()) {
				if (null != lista.getValue().remove(email)) {
					log.info("Remove " + email + " da lista " + lista.getKey() + " da conta " + login);
					removido = true;
				}
			}
			return removido;
		}
	}
}
